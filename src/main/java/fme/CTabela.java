package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;
import javax.swing.JComboBox;

/**
 * Tabela de referencia (codigo, descricao, ...) lida de fme/tabelas/NOME.txt: uma linha por
 * registo, colunas separadas por ';'. O filtro escolhe as linhas que as pesquisas e as listas veem.
 */
class CTabela
{
	Vector<String[]> data_table = new Vector<String[]>();
	/**
	 * cCol is the code column and dCol the description column.
	 */
	int cCol = 0;
	int dCol = 1;

	// filtro: coluna e valor (ou mascara, em prod); vazio deixa passar nenhuma linha
	private int f_col = -1;
	private String f_val = "";
	private boolean f_prod = false;
	private boolean f_vazio = false;

	CTabela()
	{
	}

	CTabela(String nome)
	{
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				CTabela.class.getResourceAsStream("tabelas/" + nome + ".txt"), "UTF-8"))) {
			String linha;
			while ((linha = in.readLine()) != null)
				if (linha.length() > 0)
					data_table.add(linha.split(";", -1));
		} catch (Exception e) {
			throw new IllegalStateException("Tabela " + nome + " em falta", e);
		}
	}

	boolean passa(String[] r)
	{
		if (f_vazio) return false;
		if (f_col < 0) return true;
		if (!f_prod) return r[f_col].equals(f_val);
		// In prod mode a row passes if some position has '1' in both the mask and the row.
		// Example: mask "010" passes "110" but not "101".
		for (int i = 0; i < f_val.length() && i < r[f_col].length(); i++)
			if (f_val.charAt(i) == '1' && r[f_col].charAt(i) == '1') return true;
		return false;
	}

	String lookup(int keyCol, String key, int resCol)
	{
		for (String[] r : data_table)
			if (passa(r) && r[keyCol].equals(key)) return r[resCol];
		return "";
	}

	String getDesign(String code)
	{
		return lookup(cCol, code, dCol);
	}

	void set_filter(int col, String value)
	{
		f_col = col;
		f_val = value;
		// Setting a filter also cancels prod mode and the empty filter.
		f_prod = false;
		f_vazio = false;
	}

	void set_filterProd(int col, String mask)
	{
		set_filter(col, mask);
		f_prod = true;
	}

	void clear_filter()
	{
		set_filter(-1, "");
	}

	void clear_combo()
	{
		clear_filter();
		// This must follow clear_filter(), which resets f_vazio.
		f_vazio = true;
	}

	void _populateComboBox(JComboBox combo)
	{
		_populateComboBox(combo, null);
	}

	/**
	 * Volta a encher a lista com "" e as descricoes das linhas que o filtro deixa passar; fica
	 * escolhido sel, se estiver na lista, senao o item anterior, se ainda estiver, senao "".
	 * Os ouvintes so sao avisados da escolha final.
	 */
	@SuppressWarnings("unchecked")
	void _populateComboBox(JComboBox combo, String sel)
	{
		Object ant = combo.getSelectedItem();
		ActionListener[] ouvintes = combo.getActionListeners();
		// Listeners are detached so that emptying and refilling the list does not fire them for
		// each step.
		for (ActionListener a : ouvintes)
			combo.removeActionListener(a);
		combo.removeAllItems();
		combo.addItem("");
		Vector<String> itens = new Vector<String>();
		for (String[] r : data_table)
			if (passa(r)) {
				combo.addItem(r[dCol]);
				itens.add(r[dCol]);
			}
		if (sel != null && itens.contains(sel))
			combo.setSelectedItem(sel);
		else if (ant != null && itens.contains(ant))
			combo.setSelectedItem(ant);
		else
			combo.setSelectedItem("");
		for (ActionListener a : ouvintes)
			combo.addActionListener(a);
		// Listeners fire once, and only when the selection really changed. With no previous
		// selection, none fire.
		if (ant != null && !ant.equals(combo.getSelectedItem()))
			for (ActionListener a : ouvintes)
				a.actionPerformed(new ActionEvent(combo, ActionEvent.ACTION_PERFORMED, "comboBoxChanged"));
	}
}
