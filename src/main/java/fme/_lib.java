/*
 * Numeric helpers that parse with a dot decimal and format or round to two places. to_double turns
 * any text it cannot parse into 0.
 */
package fme;

import java.util.Locale;

/** Conversoes de numeros: ponto decimal, duas casas. */
class _lib
{
	static double to_double(String s)
	{
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static String to_string(double d)
	{
		return String.format(Locale.ROOT, "%.2f", d);
	}

	static double round(double d)
	{
		return Math.round(d * 100) / 100.0;
	}

	static String to_format(double d)
	{
		return to_string(d);
	}
}
