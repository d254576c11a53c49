package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Insert junta uma linha vazia depois da escolhida (no fim, se nenhuma estiver escolhida) e Delete
 * apaga a escolhida; depois corre on_update("", linha, "") da tabela.
 */
class TableKeyListener extends KeyAdapter
{
	CBTabela t;

	TableKeyListener(CBTabela t)
	{
		this.t = t;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		int row = t.handler.j.getSelectedRow();
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			// With no selection the new row goes at the end; otherwise it goes right after the
			// selected row.
			row = row < 0 ? t.dados.size() : row + 1;
			t.dados.insertElementAt(t.linha_vazia(), row);
		} else if (e.getKeyCode() == KeyEvent.VK_DELETE && row >= 0) {
			// Editing stops before the removal, so the open editor is not left on a row that has
			// shifted.
			t.handler.stop_editing();
			t.dados.removeElementAt(row);
		} else
			return;
		t.handler.model.fireTableDataChanged();
		// row is the index that was inserted or removed. After deleting the last row, that index
		// no longer exists.
		t.on_update("", row, "");
	}
}
