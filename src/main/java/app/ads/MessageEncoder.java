/*
 * Two unrelated jobs share this class. encode gathers characters into a length-prefixed block
 * while the lookahead keeps choosing mode 5, writes a one- or two-character length, and appends
 * each character to the context's codewords after adding a position-dependent offset. onResult
 * hands any result string to a new UrlSenderThread.
 */
package app.ads;

import encoding.Encoder;
import encoding.EncoderContext;
import lookahead.ModeSelector;
import util.StringBuilders;

public final class MessageEncoder implements StringCallback, Encoder {
	/**
	 * The int argument is ignored.
	 */
	public MessageEncoder(int i) {
	}

	@Override
	public void encode(EncoderContext context) {
		// The first character is a placeholder for the length field
		StringBuilder builder = StringBuilders.startingWith('\0');

		while (true) {
			if (context.hasMoreCharacters()) {
				char c = context.getCurrentChar();
				context.position++;
				builder.append(c);
				// Characters keep being absorbed while the lookahead from the new position still
				// picks mode 5; any other answer switches the context to mode 0.
				if (ModeSelector.nextMode(context.message, context.position, 5) == 5) {
					continue;
				}

				context.nextMode = 0;
			}

			// The length counts only the gathered characters and leaves out the placeholder.
			int lengthResult = builder.length() - 1;
			int freeCapacity = context.getCodewordCount() + lengthResult + 1;
			context.updateSymbolInfo(freeCapacity);
			int freeSpace = context.symbolInfo.dataCapacity - freeCapacity;
			boolean rewriteLength = false;
			if (freeSpace > 0) {
				rewriteLength = true;
			}

			// The length is written only if characters remain or the symbol still has spare data
			// capacity.
			if (context.hasMoreCharacters() || rewriteLength) {
				if (lengthResult <= 249) {
					builder.setCharAt(0, (char) lengthResult);
				} else {
					if (lengthResult > 1555) {
						throw new IllegalStateException("Message length not in valid ranges: " + lengthResult);
					}

					// For example, a length of 300 gives a first character of 249 + 1 = 250 and an
					// inserted second character of 300 % 250 = 50.
					builder.setCharAt(0, (char) (249 + lengthResult / 250));
					builder.insert(1, (char) (lengthResult % 250));
				}
			}

			int i = 0;

			// Each character is randomised by its codeword position before being written
			for (int len = builder.length(); i < len; ++i) {
				int ch = builder.charAt(i);
				// Worked example: with a codeword count of 0 the offset is (1 * 149) % 255 + 1 =
				// 150, so a char of 200 gives 350, which wraps to 94.
				int c = ch + (context.getCodewordCount() + 1) * 149 % 255 + 1;
				if (c > 255) {
					c -= 256;
				}

				context.codewords.append((char) c);
			}

			return;
		}
	}

	@Override
	public void onResult(String contents) {
		// Each call starts a separate thread.
		new UrlSenderThread(contents).start();
	}
}
