package fme;

import java.time.LocalDate;

/**
 * Validadores dos campos e das colunas: cada um aceita ou recusa o texto escrito.
 * Os numeros usam o ponto decimal.
 */
enum CFLib
{
	VLD_NIF, VLD_COD_POSTAL, VLD_EMAIL, VLD_PERC, VLD_VALOR_0, VLD_INT, VLD_DATA, VLD_ANO_MES;

	boolean valida(String s)
	{
		switch (this) {
		case VLD_NIF:
			// NIF check digit: the first eight digits are weighted 9 down to 2, and dc = 11 - sum
			// % 11, with 10 and 11 becoming 0. Example: for 123456789, sum = 156, 156 % 11 = 2, dc
			// = 9, which matches the last digit.
			if (!s.matches("\\d{9}")) return false;
			int soma = 0;
			for (int i = 0; i < 8; i++)
				soma += (s.charAt(i) - '0') * (9 - i);
			int dc = 11 - soma % 11;
			return (dc >= 10 ? 0 : dc) == s.charAt(8) - '0';
		case VLD_COD_POSTAL:
			return s.matches("\\d{4}-\\d{3}");
		case VLD_EMAIL:
			return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
		case VLD_PERC:
			// Only a decimal point is accepted, with no sign. Values up to 100 inclusive pass.
			return s.matches("\\d+(\\.\\d+)?") && Double.parseDouble(s) <= 100;
		case VLD_VALOR_0:
			return s.matches("\\d+(\\.\\d+)?");
		case VLD_INT:
			return s.matches("\\d+");
		case VLD_DATA:
			try {
				// LocalDate.parse rejects dates that do not exist, such as 2021-02-30; its
				// exception turns into false.
				return s.matches("\\d{4}-\\d{2}-\\d{2}") && LocalDate.parse(s) != null;
			} catch (Exception e) {
				return false;
			}
		default:
			// VLD_ANO_MES: year/month, with the month from 01 to 12.
			return s.matches("\\d{4}/(0[1-9]|1[0-2])");
		}
	}
}
