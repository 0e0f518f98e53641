/*
 * Enum with one constant, whose type also implements AdSource.
 */
package app.emotion;

import com.lanmelor.AdSource;

public enum EmotionType implements AdSource {
	EMOTION_CLASSIC_TYPE;
	
}
