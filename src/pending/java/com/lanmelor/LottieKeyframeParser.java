package com.lanmelor;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keyframe and transform parsing of the app's Lottie copy. These static helpers were merged into StatsReporter
 * by the build's optimizer; moved here unchanged so that StatsReporter no longer depends on the Lottie copy.
 */
public final class LottieKeyframeParser {
	/**
	 * An array becomes a chained list of keyframes, and each element is parsed as animated when it
	 * is an object. Any other token is read as one static point, scaled by the default factor.
	 */
	public static KeyframeAnimationProvider parseKeyframeList(JsonReader reader, LottieComposition composition) throws IOException {
		List keyFramesList = new ArrayList<>();
		if (reader.peek() == JsonToken.BEGIN_ARRAY) {
			reader.beginArray();
			while (reader.hasNext()) {
				boolean isOldFormat = reader.peek() == JsonToken.BEGIN_OBJECT;
				Source2 source = ValueParser.parse(reader, composition,
						ValueDefaults.getDefault(), ShapeContentProvider.DEFAULT, isOldFormat);
				keyFramesList.add(new ShapeKeyframe(composition, source));
			}
			reader.endArray();
			linkKeyframes(keyFramesList);
		} else {
			keyFramesList.add(new Source2(StatsReporter.parsePoint(reader, ValueDefaults.getDefault())));
		}
		return new KeyframeAnimationProvider(keyFramesList);
	}

	/**
	 * Adds the resolved path only when the partial key path matches the content's name at this
	 * depth.
	 */
	public static void collectMatchingProperty(KeyPath2 currentPartialKeyPath, int depth,
											   List<KeyPath2> matches, KeyPath2 keyPath, KeyPathElement content) {
		if (!currentPartialKeyPath.matches(content.getName(), depth)) {
			return;
		}
		matches.add(keyPath.append(content.getName())
				.resolve(content));
	}

	public static FloatKeyframes parseFloatKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
		return new FloatKeyframes(parseKeyframes(reader, composition, 1f, ScalarParser.INSTANCE));
	}

	public static IntegerKeyframes parseOpacity(JsonReader reader, LottieComposition composition) throws IOException {
		return new IntegerKeyframes(parseKeyframes(reader, composition, 1f, RoundedIntReader.INSTANCE));
	}

	public static VectorKeyframes parseVectorKeyframes(JsonReader reader, LottieComposition composition, boolean isDpScale) throws IOException {
		return new VectorKeyframes(parseKeyframes(reader, composition, isDpScale ? ValueDefaults.getDefault() : 1f, FloatJsonReader.INSTANCE));
	}

	/**
	 * Chains keyframes in place: each one's endFrame becomes the next one's startFrame. For
	 * example, start frames 0, 10 and 25 give the first two keyframes end frames 10 and 25.
	 */
	public static void linkKeyframes(List<? extends Source2<?>> keyframes) {
		int size = keyframes.size();
		int i = 0;
		int last;
		while (true) {
			last = size - 1;
			if (i >= last) {
				break;
			}
			Source2 keyframe = keyframes.get(i);
			i++;
			keyframe.endFrame = keyframes.get(i).startFrame;
		}
		// The list needs at least one keyframe. With an empty list, last is -1 and get(-1) throws
		// IndexOutOfBoundsException outside the try below. A last keyframe without an end value is
		// removed only after its start frame has been copied into the previous keyframe's
		// endFrame; a lone keyframe is kept.
		if (keyframes.get(last).endValue == null && size > 1) {
			try {
				keyframes.remove(last);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
	}

	public static <T> List<Source2<T>> parseKeyframes(JsonReader reader, LottieComposition composition, float scale,
													  KeyframeValueReader<T> valueReader) throws IOException {
		List keyframes = new ArrayList<>();
		// An expression string adds a warning and returns an empty list. The string token itself
		// is not consumed here.
		if (reader.peek() == JsonToken.STRING) {
			composition.addWarning("Lottie doesn't support expressions.");
			return keyframes;
		}
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			// Only the "k" member carries values; every other member of the property object is
			// skipped.
			if (!name.equals("k")) {
				reader.skipValue();
				continue;
			}
			if (reader.peek() == JsonToken.BEGIN_ARRAY) {
				reader.beginArray();
				// An array that starts with a number is one static value, parsed with the animated
				// flag false. An array of objects is a list of keyframes.
				if (reader.peek() == JsonToken.NUMBER) {
					keyframes.add(ValueParser.parse(reader, composition, scale, valueReader, false));
				} else {
					while (reader.hasNext()) {
						keyframes.add(ValueParser.parse(reader, composition, scale, valueReader, true));
					}
				}
				reader.endArray();
				continue;
			}
			keyframes.add(ValueParser.parse(reader, composition, scale, valueReader, false));
		}
		reader.endObject();
		// An object without a "k" member reaches linkKeyframes with an empty list.
		linkKeyframes(keyframes);
		return keyframes;
	}

	public static ScaledKeyframes parseScaledKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
		return new ScaledKeyframes(parseKeyframes(reader, composition, ValueDefaults.getDefault(), ScaledValueReader.INSTANCE));
	}

	public static DpKeyframes parseDpKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
		return new DpKeyframes(parseKeyframes(reader, composition, ValueDefaults.getDefault(), DpValueReader.INSTANCE));
	}

	public static CountedKeyframes parseCountedKeyframes(JsonReader reader, LottieComposition composition, int count) throws IOException {
		return new CountedKeyframes(parseKeyframes(reader, composition, 1.0F, new CountedValueReader(count)));
	}

	public static TransformData parseTransform(JsonReader reader, LottieComposition composition) throws IOException {
		// The transform may arrive with or without an enclosing object. The matching endObject
		// below runs only when this method opened one.
		boolean isObject = reader.peek() == JsonToken.BEGIN_OBJECT;
		if (isObject) {
			reader.beginObject();
		}
		KeyframeAnimationProvider anchorPoint = null;
		ScaleKeyframes scale = null;
		IntegerKeyframes opacity = null;
		PointAnimation<PointF, PointF> position = null;
		VectorKeyframes rotation = null;
		VectorKeyframes startOpacity = null;
		VectorKeyframes endOpacity = null;
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				// The anchor is itself an object whose "k" member holds the keyframes; its other
				// members are skipped.
				case "a":
					reader.beginObject();
					while (reader.hasNext()) {
						if (reader.nextName().equals("k")) {
							anchorPoint = parseKeyframeList(reader, composition);
							continue;
						}
						reader.skipValue();
					}
					reader.endObject();
					break;
				case "o":
					opacity = parseOpacity(reader, composition);
					break;
				case "p":
					position = parsePosition(reader, composition);
					break;
				case "r":
					rotation = parseVectorKeyframes(reader, composition, false);
					break;
				case "s":
					scale = new ScaleKeyframes(parseKeyframes(reader, composition, 1.0F, ScaleValueReader.INSTANCE));
					break;
				case "eo":
					endOpacity = parseVectorKeyframes(reader, composition, false);
					break;
				case "rz":
					composition.addWarning("Lottie doesn't support 3D layers.");
					// The z rotation is read as the 2D rotation, as for "r".
					rotation = parseVectorKeyframes(reader, composition, false);
					break;
				case "so":
					startOpacity = parseVectorKeyframes(reader, composition, false);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		if (isObject) {
			reader.endObject();
		}
		// Missing members get defaults: an empty anchor, a scale of 1 by 1 and default opacity.
		// position and rotation stay null when absent.
		if (anchorPoint == null) {
			Log.w("LOTTIE",
					"Layer has no transform property. You may be using an unsupported layer type such as a camera.");
			anchorPoint = new KeyframeAnimationProvider();
		}
		ScaleKeyframes scaleValue = scale == null ? new ScaleKeyframes(new ScaleValue(1.0F, 1.0F)) : scale;
		IntegerKeyframes opacityValue = opacity == null ? new IntegerKeyframes() : opacity;
		return new TransformData(anchorPoint, position, scaleValue, rotation, opacityValue, startOpacity, endOpacity);
	}

	public static PointAnimation<PointF, PointF> parsePosition(JsonReader reader, LottieComposition composition) throws IOException {
		reader.beginObject();
		KeyframeAnimationProvider pathAnimation = null;
		VectorKeyframes xAnimation = null;
		VectorKeyframes yAnimation = null;
		boolean hasExpressions = false;
		// "k" wins: when both "k" and separate "x"/"y" members are present, the split animation is
		// not used.
		while (reader.peek() != JsonToken.END_OBJECT) {
			String name = reader.nextName();
			switch (name) {
				case "k":
					pathAnimation = parseKeyframeList(reader, composition);
					continue;
				case "x":
					// A string here is an expression. break falls through to the skip below and
					// sets the warning flag, while parsed values use continue to bypass it.
					if (reader.peek() == JsonToken.STRING) {
						break;
					}
					xAnimation = parseVectorKeyframes(reader, composition, true);
					continue;
				case "y":
					if (reader.peek() == JsonToken.STRING) {
						break;
					}
					yAnimation = parseVectorKeyframes(reader, composition, true);
					continue;
				default:
					reader.skipValue();
					continue;
			}
			// expression values are skipped
			reader.skipValue();
			hasExpressions = true;
		}
		reader.endObject();
		if (hasExpressions) {
			composition.addWarning("Lottie doesn't support expressions.");
		}
		if (pathAnimation != null) {
			return pathAnimation;
		}
		return new SplitPointAnimation(xAnimation, yAnimation);
	}
}
