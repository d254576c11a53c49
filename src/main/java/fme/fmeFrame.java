/*
 * Main window, with the loaded pages listed on the left and the chosen page shown on the right.
 * Below them sits a validation list that is visible only when it has messages. Load is the shared
 * static register of pages, filled at start-up and searched by name through Paginas.getPage.
 * janela keeps the open window so start-up code can refresh its page list. Menu actions first
 * commit the field being typed, then ask CBData to clear, open, save or validate, and rebuild the
 * error list. Each row of that list maps back to a group and a message through the parallel
 * vectors erro_grp and erro_msg.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.util.Vector;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Janela principal: a esquerda a lista das paginas carregadas, a direita a pagina escolhida, em
 * baixo as mensagens da validacao. Menu Ficheiro: Novo, Abrir..., Gravar..., Validar, Sair.
 */
@SuppressWarnings({"serial", "rawtypes", "unchecked"})
class fmeFrame extends JFrame
{
	/** Uma pagina carregada: o nome (NOME de Frame_NOME) e a pagina. */
	static class CPagina
	{
		String name;
		DefaultFrame frame;

		CPagina(String name, DefaultFrame frame)
		{
			this.name = name;
			this.frame = frame;
		}
	}

	// Its order is the order of the page list: index i in jList_Paginas is Load.get(i), which both
	// selection listeners and irPara rely on.
	static Vector<CPagina> Load = new Vector<CPagina>();

	static class Paginas
	{
		/** A pagina carregada com esse nome, ou null. */
		static DefaultFrame getPage(String name)
		{
			for (CPagina p : Load)
				if (p.name.equals(name)) return p.frame;
			return null;
		}
	}

	static fmeFrame janela = null;

	DefaultListModel paginas = new DefaultListModel();
	JList jList_Paginas = new JList(paginas);
	JScrollPane jScrollPane_Pagina = new JScrollPane();
	DefaultListModel erros = new DefaultListModel();
	JList jList_Erros = new JList(erros);
	JScrollPane jScrollPane_Erros = new JScrollPane(jList_Erros);
	// o grupo e a mensagem de cada linha da lista de erros (a mensagem e' null no titulo)
	Vector<CHValid_Grp> erro_grp = new Vector<CHValid_Grp>();
	Vector<CHValid_Msg> erro_msg = new Vector<CHValid_Msg>();
	JFileChooser escolha = new JFileChooser();

	fmeFrame()
	{
		super("Formulário de candidatura");
		// Set before mostrarPaginas runs, so a later reconfig can refresh this window's page list.
		janela = this;
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		JMenu m = new JMenu("Ficheiro");
		item(m, "Novo").addActionListener(e -> {
			terminarEdicao();
			CBData.clear();
			mostrarErros(new Vector<CHValid_Grp>());
		});
		item(m, "Abrir...").addActionListener(e -> abrir());
		item(m, "Gravar...").addActionListener(e -> gravar());
		item(m, "Validar").addActionListener(e -> validar());
		m.addSeparator();
		item(m, "Sair").addActionListener(e -> System.exit(0));
		JMenuBar mb = new JMenuBar();
		mb.add(m);
		setJMenuBar(mb);
		escolha.setFileFilter(new FileNameExtensionFilter("Formulários (*.xml)", "xml"));

		jList_Paginas.addListSelectionListener(e -> {
			int i = jList_Paginas.getSelectedIndex();
			if (i >= 0) jScrollPane_Pagina.setViewportView(Load.get(i).frame);
		});
		jList_Erros.addListSelectionListener(e -> irPara(jList_Erros.getSelectedIndex()));
		JSplitPane sp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(jList_Paginas), jScrollPane_Pagina);
		sp.setDividerLocation(330);
		jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(16);
		jScrollPane_Erros.setPreferredSize(new Dimension(100, 160));
		// Stays hidden until mostrarErros receives a non-empty list of groups.
		jScrollPane_Erros.setVisible(false);
		getContentPane().add(sp, BorderLayout.CENTER);
		getContentPane().add(jScrollPane_Erros, BorderLayout.SOUTH);
		setSize(1200, 800);
		mostrarPaginas();
	}

	private JMenuItem item(JMenu m, String texto)
	{
		return m.add(new JMenuItem(texto));
	}

	/** A lista das paginas carregadas, com a primeira escolhida. */
	void mostrarPaginas()
	{
		paginas.clear();
		for (CPagina p : Load)
			paginas.addElement(p.frame.get_text());
		if (!Load.isEmpty()) jList_Paginas.setSelectedIndex(0);
	}

	/** Guarda o campo (ou a celula) que esta' a ser escrito, como o Enter. */
	void terminarEdicao()
	{
		Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		// Acts only when the focus owner is a JTextField. Any other component, or no focus owner
		// at all, leaves things as they are.
		if (c instanceof JTextField) ((JTextField) c).postActionEvent();
	}

	void abrir()
	{
		if (escolha.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		try {
			// If abrir throws, only the dialog appears and the error list is left unchanged. The
			// tests check that a bad file also leaves the form values as they were.
			CBData.abrir(escolha.getSelectedFile());
			mostrarErros(new Vector<CHValid_Grp>());
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "Não foi possível abrir o ficheiro: não é um formulário válido.\n"
					+ ex.getMessage(), "Abrir", JOptionPane.ERROR_MESSAGE);
		}
	}

	void gravar()
	{
		// Committed before the dialog opens, so the field being typed has been posted before
		// CBData writes the file.
		terminarEdicao();
		if (escolha.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
		File f = escolha.getSelectedFile();
		// The check ignores case: "form" becomes "form.xml", while "FORM.XML" stays as it is.
		if (!f.getName().toLowerCase().endsWith(".xml")) f = new File(f.getPath() + ".xml");
		try {
			CBData.gravar(f);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "Não foi possível gravar o ficheiro.\n" + ex.getMessage(),
					"Gravar", JOptionPane.ERROR_MESSAGE);
		}
	}

	void validar()
	{
		terminarEdicao();
		Vector<CHValid_Grp> v = CBData.validar();
		mostrarErros(v);
		// Only an empty result gets the confirmation dialog; otherwise the listed errors are the
		// answer.
		if (v.isEmpty())
			JOptionPane.showMessageDialog(this, "O formulário não tem erros.", "Validar", JOptionPane.INFORMATION_MESSAGE);
	}

	void mostrarErros(Vector<CHValid_Grp> v)
	{
		erros.clear();
		erro_grp.clear();
		erro_msg.clear();
		// Each group adds a title row with a null message, then one indented row per message. A
		// group with two messages fills three rows, all pointing to that group.
		for (CHValid_Grp g : v) {
			erros.addElement(g.titulo);
			erro_grp.add(g);
			erro_msg.add(null);
			for (CHValid_Msg m : g.msgs) {
				erros.addElement("      " + m.msg);
				erro_grp.add(g);
				erro_msg.add(m);
			}
		}
		jScrollPane_Erros.setVisible(!v.isEmpty());
		// Lays the content pane out again, so the error pane gains or gives back its space after
		// its visibility changes.
		getContentPane().validate();
	}

	/** Mostra a pagina do grupo da linha i da lista de erros e, numa tabela, a linha da mensagem. */
	void irPara(int i)
	{
		// No selection, as after the list is cleared, gives -1, which is ignored.
		if (i < 0) return;
		CHValid_Grp g = erro_grp.get(i);
		for (int p = 0; p < Load.size(); p++)
			if (Load.get(p).name.equals(g.pagina)) jList_Paginas.setSelectedIndex(p);
		CHValid_Msg m = erro_msg.get(i);
		// A row is highlighted only when the message carries one that lies inside the table's
		// current data. Title rows, whose message is null, only switch the page.
		if (m != null && m.row >= 0 && g.tabela != null && m.row < g.tabela.dados.size()) {
			g.tabela.handler.j.setRowSelectionInterval(m.row, m.row);
			g.tabela.handler.j.scrollRectToVisible(g.tabela.handler.j.getCellRect(m.row, 0, true));
		}
	}
}
