package fme;

import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Base das paginas do formulario: painel de posicoes absolutas (setBounds), com o titulo da
 * pagina no cabecalho jLabel_PAG.
 */
class DefaultFrame extends JPanel
{
	JLabel jLabel_PAG = null;
	private String titulo;

	DefaultFrame(String titulo, int altura)
	{
		// With a null layout, every child needs bounds, which put() sets.
		super(null);
		this.titulo = titulo;
		jLabel_PAG = new JLabel(titulo);
		jLabel_PAG.setFont(jLabel_PAG.getFont().deriveFont(Font.BOLD, 14f));
		put(jLabel_PAG, 10, 5, 780, 25);
		// Every page is 800 wide; the height is set per page.
		setPreferredSize(new Dimension(800, altura));
	}

	String get_text()
	{
		return titulo;
	}

	<T extends JComponent> T put(T c, int x, int y, int w, int h)
	{
		c.setBounds(x, y, w, h);
		add(c);
		return c;
	}

	/** Rotulo em (x, y) e o campo a seguir, com a largura w. */
	JLabel put(String rotulo, JComponent c, int x, int y, int lw, int w)
	{
		JLabel l = put(new JLabel(rotulo), x, y, lw, 22);
		// The field starts where the label ends, at x + lw, and both are 22 high.
		put(c, x + lw, y, w, 22);
		return l;
	}

	/** A tabela t dentro do seu painel de deslocamento, ja' com o tamanho. */
	JScrollPane put(JTable t, int x, int y, int w, int h)
	{
		// The scroll pane, not the table, takes the bounds, so a taller table scrolls inside them.
		return put(new JScrollPane(t), x, y, w, h);
	}
}
