package fme;

import java.awt.Component;
import java.awt.Toolkit;
import java.lang.reflect.Method;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Liga uma JTable as colunas e aos dados de uma CBTabela: mostra as colunas visiveis, com os seus
 * titulos, e guarda as edicoes que o validador da coluna aceita, correndo depois on_update.
 * Os indices de coluna dos metodos set_col_* sao os de cols.
 */
class CHTabHandler
{
	CBTabela t;
	JTable j;
	int width;
	AbstractTableModel model;

	CHTabHandler(CBTabela tab, JTable jt)
	{
		t = tab;
		j = jt;
		// Column widths are fractions of the table width read here. For example, with a width of
		// 780 and a fraction of 0.25, the column is 195 wide.
		width = j.getWidth();
		model = new AbstractTableModel() {
			public int getRowCount()
			{
				return t.dados.size();
			}

			public int getColumnCount()
			{
				// Counting the visible columns before index cols.length gives the total number of
				// visible columns.
				return visivel(t.cols.length);
			}

			public String getColumnName(int c)
			{
				String s = t.cols[coluna(c)].title;
				if (s == null) return "";
				// A title with <br> is wrapped in html so Swing shows the line break: "Ano<br>1"
				// becomes "<html>Ano<br>1</html>".
				return s.contains("<br>") && !s.startsWith("<html>") ? "<html>" + s + "</html>" : s;
			}

			public Object getValueAt(int r, int c)
			{
				return t.dados.elementAt(r)[coluna(c)];
			}

			public boolean isCellEditable(int r, int c)
			{
				return t.cols[coluna(c)].editable;
			}

			public void setValueAt(Object o, int r, int c)
			{
				int k = coluna(c);
				CHTabColModel m = t.cols[k];
				// The value is trimmed, and null becomes "".
				String s = o == null ? "" : o.toString().trim();
				// Rows beyond dados, and values that did not change, neither store anything nor
				// fire on_update.
				if (r >= t.dados.size() || s.equals(t.dados.elementAt(r)[k])) return;
				// A rejected value beeps, and the cell keeps its old value.
				if (m.vld != null && s.length() > 0 && !m.vld.valida(s)) {
					Toolkit.getDefaultToolkit().beep();
					return;
				}
				t.dados.elementAt(r)[k] = s;
				t.on_update(m.col_tag, r, s);
				j.repaint();
			}
		};
		j.setModel(model);
		// cada titulo e' medido (o Swing mede so' o primeiro), e o mais alto da' a altura ao cabecalho
		for (int c = 0; c < model.getColumnCount(); c++)
			j.getColumnModel().getColumn(c).setHeaderRenderer(j.getTableHeader().getDefaultRenderer());
		// With auto-resize off, the preferred widths set in col() are kept and the table scrolls
		// sideways.
		j.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// col() finds columns by their view position, so the columns must stay in model order.
		j.getTableHeader().setReorderingAllowed(false);
	}

	/** Numero de colunas visiveis antes da coluna col de cols. */
	int visivel(int col)
	{
		int n = 0;
		for (int i = 0; i < col; i++)
			if (t.cols[i].visible) n++;
		return n;
	}

	/** Indice em cols da c-esima coluna visivel. */
	int coluna(int c)
	{
		for (int i = 0; i < t.cols.length; i++)
			if (t.cols[i].visible && c-- == 0) return i;
		return -1;
	}

	private TableColumn col(int col, double fraction)
	{
		// col must be a visible column.
		TableColumn tc = j.getColumnModel().getColumn(visivel(col));
		tc.setPreferredWidth((int) (width * fraction));
		return tc;
	}

	void set_col_text(int col, double fraction, String align)
	{
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		// "L" aligns left, "R" aligns right, and anything else centres.
		r.setHorizontalAlignment(align.equals("L") ? SwingConstants.LEFT
				: align.equals("R") ? SwingConstants.RIGHT : SwingConstants.CENTER);
		col(col, fraction).setCellRenderer(r);
	}

	/** Lista fixa: "" e a coluna showCol das linhas de tab. */
	@SuppressWarnings("unchecked")
	void set_col_comboS(int col, double fraction, Object x, CTabela tab, int showCol, int popupWidth)
	{
		SteppedComboBox c = new SteppedComboBox(popupWidth);
		c.addItem("");
		// The list is built once, under the filter tab has at this moment.
		for (String[] r : tab.data_table)
			if (tab.passa(r)) c.addItem(r[showCol]);
		col(col, fraction).setCellEditor(new DefaultCellEditor(c));
	}

	/**
	 * Lista refeita sempre que se abre numa linha, pelo metodo da propria tabela
	 * _populate_STEM... ou _filter_populate_STEM... (SteppedComboBox, int), sendo STEM a tag da
	 * coluna sem o "_d" final.
	 */
	void set_col_comboF(int col, double fraction, Object x, CTabela tab, int showCol, int popupWidth)
	{
		// Example: "concelho_d" gives the stem "concelho". If several methods match, the last one
		// returned wins, and getDeclaredMethods has no fixed order.
		String stem = t.cols[col].col_tag.replaceAll("_d$", "");
		Method p = null;
		for (Method m : t.getClass().getDeclaredMethods())
			if (m.getName().startsWith("_populate_" + stem) || m.getName().startsWith("_filter_populate_" + stem))
				p = m;
		final Method populate = p;
		// This lets a private populate method be invoked.
		populate.setAccessible(true);
		final SteppedComboBox c = new SteppedComboBox(popupWidth);
		col(col, fraction).setCellEditor(new DefaultCellEditor(c) {
			public Component getTableCellEditorComponent(JTable table, Object value, boolean sel, int row, int column)
			{
				try {
					// The list is refilled for this row before the editor selects the cell's
					// current value.
					populate.invoke(t, c, row);
				} catch (Exception e) {
					throw new IllegalStateException(populate.getName(), e);
				}
				return super.getTableCellEditorComponent(table, value, sel, row, column);
			}
		});
	}

	/** Termina a edicao em curso, guardando-a. */
	void stop_editing()
	{
		if (j.isEditing()) j.getCellEditor().stopCellEditing();
	}
}
