package fme;

import java.util.Vector;
import javax.swing.JTable;

/** Tabela do formulario: colunas (cols) e linhas (dados, um String por coluna, "" se vazia). */
class CBTabela
{
	String tag = "";
	boolean started = false;
	/**
	 * Every row in dados holds exactly cols.length strings.
	 */
	CHTabColModel[] cols;
	Vector<String[]> dados = new Vector<String[]>();
	CHTabHandler handler = null;
	GroupableTableHeaderUI ui = null;
	/**
	 * This is the row count that clear() restores.
	 */
	int n_linhas = 0;

	public String getPagina()
	{
		return "";
	}

	String[] linha_vazia()
	{
		String[] r = new String[cols.length];
		java.util.Arrays.fill(r, "");
		return r;
	}

	void init_dados(int n)
	{
		n_linhas = n;
		dados = new Vector<String[]>();
		for (int i = 0; i < n; i++)
			dados.add(linha_vazia());
		// handler is null until init_handler runs, so there is no JTable to notify yet.
		if (handler != null) handler.model.fireTableDataChanged();
	}

	void init_handler(JTable j)
	{
		handler = new CHTabHandler(this, j);
	}

	int getColIndex(String tag)
	{
		for (int i = 0; i < cols.length; i++)
			if (cols[i].col_tag.equals(tag)) return i;
		return -1;
	}

	String getColValue(String tag, int row)
	{
		// A row outside dados reads as "".
		if (row < 0 || row >= dados.size()) return "";
		return dados.elementAt(row)[getColIndex(tag)];
	}

	void setColValue(String tag, int row, String v)
	{
		dados.elementAt(row)[getColIndex(tag)] = v;
		if (handler != null) handler.j.repaint();
	}

	/** Numera 1..n, na coluna col, as linhas que tem mais alguma coisa preenchida. */
	void numerar(int col)
	{
		int n = 0;
		for (String[] r : dados) {
			r[col] = ""; // a propria coluna nao conta
			// Example: rows ["", "a"], ["", ""], ["", "b"] are numbered "1", "", "2".
			r[col] = isEmpty(r) ? "" : "" + (++n);
		}
	}

	boolean isEmpty(String[] r)
	{
		for (String s : r)
			if (s.length() > 0) return false;
		return true;
	}

	boolean isRowEmpty(int row)
	{
		return isEmpty(dados.elementAt(row));
	}

	boolean isEmpty()
	{
		for (String[] r : dados)
			if (!isEmpty(r)) return false;
		return true;
	}

	/** Nenhum valor nao vazio da coluna se repete. */
	boolean isUnique(String tag)
	{
		Vector<String> vistos = new Vector<String>();
		for (int i = 0; i < dados.size(); i++) {
			String s = getColValue(tag, i);
			// Empty values may repeat; only filled values must be distinct.
			if (s.length() > 0 && vistos.contains(s)) return false;
			vistos.add(s);
		}
		return true;
	}

	double getSum(String tag)
	{
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			s += _lib.to_double(getColValue(tag, i));
		return s;
	}

	/** A primeira celula obrigatoria (mask: 'R' por coluna) em falta, ou null. */
	TabError isIncomplet(String mask)
	{
		for (int i = 0; i < dados.size(); i++) {
			TabError[] e = isIncompletAll(i, mask);
			// Only the first missing cell of the first incomplete row is returned.
			if (e != null) return e[0];
		}
		return null;
	}

	/** As celulas obrigatorias em falta na linha row, ou null; uma linha vazia nunca falta. */
	TabError[] isIncompletAll(int row, String mask)
	{
		if (isRowEmpty(row)) return null;
		Vector<TabError> v = new Vector<TabError>();
		// Any character other than 'R' means the column is optional, and so does every column past
		// the end of the mask. For example, "R.R" checks columns 0 and 2 only.
		for (int c = 0; c < mask.length() && c < cols.length; c++)
			if (mask.charAt(c) == 'R' && dados.elementAt(row)[c].length() == 0)
				v.add(new TabError(row, c, cols[c].title));
		return v.isEmpty() ? null : v.toArray(new TabError[v.size()]);
	}

	void on_update(String tag, int row, String v)
	{
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		return err_list;
	}

	void clear()
	{
		// Rows added beyond n_linhas (for example by abrir) are dropped.
		init_dados(n_linhas);
	}
}
