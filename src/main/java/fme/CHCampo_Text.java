package fme;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JTextField;

/**
 * Campo de texto: ao sair do campo ou com Enter o texto e' validado; um texto recusado apita e
 * volta ao valor anterior.
 */
class CHCampo_Text extends CHCampo
{
	JTextField c;
	CFLib vld;

	CHCampo_Text(String tag, JTextField c, CFLib vld)
	{
		// With no registo, changes to this field fire no on_update.
		this(tag, c, vld, null);
	}

	CHCampo_Text(String tag, JTextField c, CFLib vld, CBRegisto reg)
	{
		super(tag, reg);
		this.c = c;
		this.vld = vld;
		c.addActionListener(e -> aceitar());
		c.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e)
			{
				aceitar();
			}
		});
	}

	void aceitar()
	{
		String s = c.getText();
		// Unchanged text is ignored, so Enter followed by focus loss validates only once.
		if (s.equals(v)) return;
		// Empty text is always accepted, so a field can be cleared whatever its validator.
		if (vld != null && s.length() > 0 && !vld.valida(s)) {
			Toolkit.getDefaultToolkit().beep();
			c.setText(v);
			return;
		}
		setStringValue(s);
	}

	@Override
	void mostrar()
	{
		// The text is only replaced when it differs from v.
		if (!c.getText().equals(v)) c.setText(v);
	}

	@Override
	void extract()
	{
		v = c.getText();
	}
}
