/*
 * Standard Base64 encoding with "=" padding over the A-Z, a-z, 0-9, "+", "/" alphabet. A static
 * block fills the lookup tables once at class load. encode turns each full 3-byte group into 4
 * characters, then finishes a 1- or 2-byte tail with two or one pad characters.
 */
package com.caldenex.oauth.account.alipay;

/**
 * 
 * BASE64Encoder class Base64 编码
 */
public final class Base64Encoder {
	/**
	 * Maps an ASCII code to its 6-bit value, with -1 for characters outside the alphabet.
	 */
	private static byte[] DECODE_TABLE = new byte[128];
	/**
	 * Maps a 6-bit value 0 to 63 to its character.
	 */
	private static char[] ENCODE_TABLE = new char[64];
	private static char PAD_CHAR = '=';
	static {
		int i;
		for (i = 0; i < 128; ++i) {
			DECODE_TABLE[i] = -1;
		}

		for (i = (int) 'Z'; i >= (int) 'A'; --i) {
			DECODE_TABLE[i] = (byte) (i - (int) 'A');
		}

		for (i = (int) 'z'; i >= (int) 'a'; --i) {
			DECODE_TABLE[i] = (byte) (i - (int) 'a' + 26);
		}

		for (i = (int) '9'; i >= (int) '0'; --i) {
			DECODE_TABLE[i] = (byte) (i - (int) '0' + 52);
		}

		DECODE_TABLE[(int) '+'] = 62;
		DECODE_TABLE[(int) '/'] = 63;

		for (i = 0; i <= 25; ++i) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		for (i = 0; i <= 25; ++i) {
			ENCODE_TABLE[i + 26] = (char) ('a' + i);
		}

		for (i = 0; i <= 9; ++i) {
			ENCODE_TABLE[i + 52] = (char) ('0' + i);
		}

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';

	}

	/**
	 * 将byte数组进行base64( UNSIGNED)编码
	 * 
	 * @param buffer
	 *            需要编码的byte数组
	 * @return 编码结果字符串
	 */
	public static String encode(byte[] buffer) {
		String s = null;

		// null input gives null, and an empty array gives an empty string.
		if (buffer == null) {
			s = null;
		} else {
			// Length in bits: mode is what is left after whole 24-bit groups (0, 8 or 16), and
			// limit rounds the group count up. For example, 5 bytes is 40 bits, one full group,
			// mode 16, output 8 characters.
			int buflen = buffer.length * 8;

			if (buflen == 0) {
				s = "";
			} else {
				int mode = buflen % 24;
				int modulus = buflen / 24;
				int limit = (mode != 0 ? modulus + 1 : modulus);

				char[] out = new char[limit * 4];
				int index = 0, i = 0;

				while (index < modulus * 4) {

					// 每次读取24个位元
					byte b0 = buffer[i++];
					byte b1 = buffer[i++];
					byte b2 = buffer[i++];

					// 保留需要拼接到下一个6位元的低位
					byte b1Temp = (byte) (b1 & 0x0f);
					byte b0Temp = (byte) (b0 & 0x3);

					// 右移并清除负数符号扩展产生的高位
					byte b1ONE = ((b1 & 0xffffff80) == 0 ? (byte) (b1 >> 4)
							: (byte) ((b1) >> 4 ^ 0xf0));
					byte b0ONE = ((b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2)
							: (byte) ((b0) >> 2 ^ 0xc0));
					byte b2ONE = ((b2 & 0xffffff80) == 0 ? (byte) (b2 >> 6)
							: (byte) ((b2) >> 6 ^ 0xfc));
					
					//将3个8位元拆分为4个6位元
					out[index++] = ENCODE_TABLE[b0ONE];
					// Joins the low bits kept from the earlier byte with the high bits of the next
					// one, e.g. "Man" (0x4D 0x61 0x6E) gives 19, 22, 5, 46, which is "TWFu".
					out[index++] = ENCODE_TABLE[b1ONE | (b0Temp << 4)];
					out[index++] = ENCODE_TABLE[b2ONE | (b1Temp << 2)];
					out[index++] = ENCODE_TABLE[b2 & 0x3f];

				}

				switch (mode) {
				case 8:
					// NEED 2 PADDING
					byte b0 = buffer[i++];
					// One leftover byte: its 8 bits make two characters, the second holding its
					// low 2 bits shifted up, then two pads.
					byte b0Temp = (byte) (b0 & 0x3);
					byte b0ONE = ((b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2)
							: (byte) ((b0) >> 2 ^ 0xc0));

					out[index++] = ENCODE_TABLE[b0ONE];
					out[index++] = ENCODE_TABLE[(b0Temp << 4)];
					out[index++] = PAD_CHAR;
					out[index++] = PAD_CHAR;
					break;

				case 16:
					// 1 PADDING
					byte b0_1 = buffer[i++];
					// The index is not advanced after the last byte because nothing follows. Two
					// leftover bytes fill three characters plus one pad.
					byte b0_2 = buffer[i];

					byte b0_2Temp = (byte) (b0_2 & 0x0f);
					byte b0_1Temp = (byte) (b0_1 & 0x3);

					byte b0_1ONE = ((b0_1 & 0xffffff80) == 0 ? (byte) (b0_1 >> 2)
							: (byte) ((b0_1) >> 2 ^ 0xc0));
					byte b0_2ONE = ((b0_2 & 0xffffff80) == 0 ? (byte) (b0_2 >> 4)
							: (byte) ((b0_2) >> 4 ^ 0xf0));

					out[index++] = ENCODE_TABLE[b0_1ONE];
					out[index++] = ENCODE_TABLE[b0_2ONE | (b0_1Temp << 4)];
					out[index++] = ENCODE_TABLE[(b0_2Temp << 2)];
					out[index++] = PAD_CHAR;
					break;

				}

				s = new String(out);

			}

		}

		return s;
	}
}
