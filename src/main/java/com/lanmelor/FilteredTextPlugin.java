/*
 * Formats an event's text by passing extractText's result through a processor that start() picks
 * from the configured cut value. A cut of 0 picks an identity processor and a positive cut picks a
 * limited one. A fresh instance whose value is missing, negative or not a number keeps a null
 * processor and returns text unchanged.
 */
package com.lanmelor;

public abstract class FilteredTextPlugin extends BaseFormatter {

	public StringResolver processor = null;

	@Override
	public String processText(LogEvent2 event) {
		String text = extractText(event);

		if (processor != null) {
			return processor.resolve(text);
		} else {
			return text;
		}
	}

	@Override
	public void start() {
		String cutValue = readConfigValue();

		if (cutValue != null) {
			try {
				// For example, "80" builds LimitedTextProcessor(80), while "-5" sets nothing.
				int cut = Integer.parseInt(cutValue);

				if (cut == 0) {
					this.processor = new IdentityTextProcessor();
				} else if (cut > 0) {
					this.processor = new LimitedTextProcessor(cut);
				}
			} catch (NumberFormatException e) {
				// no logging here, no op!
			}
		}
	}

	public abstract String extractText(LogEvent2 le);
}
