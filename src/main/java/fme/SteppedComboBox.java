package fme;

import java.awt.Dimension;
import javax.swing.JComboBox;

/** Lista cuja janela aberta tem popupWidth de largura, mesmo numa celula estreita. */
@SuppressWarnings("rawtypes")
class SteppedComboBox extends JComboBox
{
	int popupWidth;
	private boolean a_dispor = false;

	SteppedComboBox(int popupWidth)
	{
		this.popupWidth = popupWidth;
	}

	@Override
	public void doLayout()
	{
		// While the flag is set, layout sees the real width and keeps the arrow and editor inside
		// the cell. All other callers get the wider size.
		a_dispor = true;
		super.doLayout();
		a_dispor = false;
	}

	/** A janela da lista toma a largura de getSize(); fora da disposicao e' popupWidth. */
	@Override
	public Dimension getSize()
	{
		Dimension d = super.getSize();
		// The list is never narrower than the cell: a cell wider than popupWidth keeps its own
		// width.
		if (!a_dispor) d.width = Math.max(d.width, popupWidth);
		return d;
	}
}
