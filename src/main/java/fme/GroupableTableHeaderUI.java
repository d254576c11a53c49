/*
 * Paints a table header made of sub-rows, each H_LINHA pixels high, in place of the standard
 * header. setH sets the number of sub-rows, which fixes the preferred height. add_col records a
 * cell and its text in two parallel vectors, and paint walks them, turning each cell's column span
 * into pixel offsets from the current column widths.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

/**
 * Cabecalho de tabela em varias sub-linhas: cada celula ocupa ncols colunas visiveis e nrows
 * sub-linhas, e pode ter texto html.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI
{
	static final int H_LINHA = 18;
	int linhas = 1;
	Vector<int[]> celulas = new Vector<int[]>();
	Vector<String> textos = new Vector<String>();

	/** O cabecalho da tabela j passa a ter rows sub-linhas. */
	void setH(int rows, JTable j)
	{
		linhas = rows;
	}

	void add_col(int col, int row, int ncols, int nrows, String text)
	{
		celulas.add(new int[] {col, row, ncols, nrows});
		textos.add(text);
	}

	@Override
	public void paint(Graphics g, JComponent c)
	{
		TableColumnModel cm = header.getColumnModel();
		JLabel l = new JLabel("", JLabel.CENTER);
		l.setFont(header.getFont());
		l.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		for (int i = 0; i < celulas.size(); i++) {
			int[] k = celulas.get(i);
			// Cells that reach past the columns now in the model are skipped. For example, col 7
			// with ncols 3 needs at least 10 columns.
			if (k[0] + k[2] > cm.getColumnCount()) continue;
			int x = 0, w = 0;
			// Widths before col add to x, and widths inside the span add to w. With widths 50, 60
			// and 70, col 1 and ncols 2, x is 50 and w is 130.
			for (int n = 0; n < k[0] + k[2]; n++) {
				int cw = cm.getColumn(n).getWidth();
				if (n < k[0]) x += cw;
				else w += cw;
			}
			l.setText(textos.get(i));
			rendererPane.paintComponent(g, l, header, x, k[1] * H_LINHA, w, k[3] * H_LINHA, true);
		}
	}

	@Override
	public Dimension getPreferredSize(JComponent c)
	{
		// With 5 sub-rows, as the site table has, the header is 90 pixels high.
		return new Dimension(header.getColumnModel().getTotalColumnWidth(), linhas * H_LINHA);
	}
}
