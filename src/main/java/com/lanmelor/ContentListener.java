package com.lanmelor;

/**
 * Listener for receive content events
 */
public interface ContentListener {

    /**
     * Receive object
     *
     * @param object object
     */
    void onObject(Object object);

	/**
	 * Receive element start and end
	 *
	 * @param start start index
	 * @param end end index
	 */
	void onRange(int start, int end);

	/**
     * Receive tag
     *
     * @param index tag index
	 * @param name element name
	 * @param value tag value
	 * @param extra additional tag data
     */
    void onTag(int index, String name, String value, String extra);

	/**
	 * Receive element
	 *
	 * @param index element index
	 * @param name element name
	 * @param value element value
	 * @param extra additional element data
	 */
	void onElement(int index, String name, String value, String extra);

	/**
	 * Receive indexed value
	 *
	 * @param index value index
	 * @param value value
	 */
	void onValue(int index, String value);

	/**
	 * Receive text chunk
	 *
	 * @param start start index
	 * @param end end index
	 */
	void onText(int start, int end);

	/**
	 * Receive indexed element
	 *
	 * @param index index of item
	 */
	void onIndex(int index);

	/**
	 * Receive cleared mode event, reset object
	 */
	void onClear();

	/**
	 * Receive item
	 *
	 * @param mark object own mark
	 */
	void onItem(HashSink mark);

	/**
	 * Item appended at index
	 *
	 * @param index position
	 * @param mark object own mark
	 */
	void onItemAt(int index, HashSink mark);

	/**
	 * Receive element styles range
	 *
	 * @param start range start value
	 * @param end range finish value
	 */
	void onStyleRange(int start, int end);

	/**
	 * Receive element region
	 *
	 * @param resIndex content resource index
	 * @param styleIndex style index
	 */
	void onRegion(int resIndex, int styleIndex);
}
