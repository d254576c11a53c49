/*
 * Lays out the promoter identification page on an absolute-position panel: identification and
 * address, economic activities, VAT regime, person in charge and consultant, each section under a
 * bold heading. The constructor places every visible component through the inherited put helpers,
 * and the getters hand out those same instances. One listener ties the pro-rata rate and its label
 * to the PR box, and set_individual swaps the wording of the name label.
 */
package fme;

import java.awt.Font;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/** Pagina "Identificação do Promotor": promotor, regime do IVA, concelhos, responsavel e consultor. */
@SuppressWarnings("rawtypes")
class Frame_IdPromotor extends DefaultFrame
{
	/**
	 * Colectiva and Singular sit side by side on the Entidade row, and Singular1 and colectiva1 on
	 * the Pessoa row, at x 190 and 290.
	 */
	JCheckBox jCheckBox_Colectiva = new JCheckBox("Colectiva");
	JCheckBox jCheckBox_Singular = new JCheckBox("Singular");
	JCheckBox jCheckBox_Singular1 = new JCheckBox("Singular");
	JCheckBox jCheckBox_colectiva1 = new JCheckBox("Colectiva");
	JCheckBox jCheckBox_PessoaClear = new JCheckBox();
	JCheckBox jCheckBox_PessoaClear3 = new JCheckBox();
	JTextField jTextField_NIF = new JTextField();
	JLabel jLabel_Nome;
	JTextField jTextField_Nome = new JTextField();
	JTextField jTextField_Morada = new JTextField();
	JTextField jTextField_Localidade = new JTextField();
	JTextField jTextField_CodPostal = new JTextField();
	JTextField jTextField_LocPostal = new JTextField();
	JComboBox jComboBox_Distrito = new JComboBox();
	JComboBox jComboBox_Concelho = new JComboBox();
	/**
	 * These region and sub-region fields are made read-only in the constructor, so the user cannot
	 * type in them and only code sets their text.
	 */
	JTextField jTextField_Regiao = new JTextField();
	JTextField jTextField_RegiaoD = new JTextField();
	JTextField jTextField_NutsIII = new JTextField();
	JTextField jTextField_NutsIIID = new JTextField();
	JTextField jTextField_Telefone = new JTextField();
	JTextField jTextField_Telefax = new JTextField();
	JTextField jTextField_EMail = new JTextField();
	JTextField jTextField_URL = new JTextField();
	JComboBox jComboBox_Beneficiario = new JComboBox();
	JComboBox jComboBox_Estado_civil = new JComboBox();
	JTable jTable_CAE = new JTable();
	/**
	 * Assigned in the constructor from put, which wraps jTable_CAE in this scroll pane and sizes
	 * the pane rather than the table.
	 */
	JScrollPane jScrollPane_CAE;
	JCheckBox jCheckBox_AR = new JCheckBox("Afectação real (AR)");
	JCheckBox jCheckBox_RN = new JCheckBox("Regime normal (RN)");
	JCheckBox jCheckBox_PR = new JCheckBox("Pro-rata (PR)");
	JCheckBox jCheckBox_art2 = new JCheckBox("Artigo 2.º do CIVA");
	JCheckBox jCheckBox_art9 = new JCheckBox("Isenção do artigo 9.º do CIVA");
	JCheckBox jCheckBox_art53 = new JCheckBox("Regime do artigo 53.º do CIVA");
	JCheckBox jCheckBox_IvaClear = new JCheckBox();
	JCheckBox jCheckBox_np = new JCheckBox("Não sujeito a IVA");
	JCheckBox jCheckBox_ivaClear = new JCheckBox();
	/**
	 * Kept so the PR listener can show and hide it together with the rate field.
	 */
	JLabel jLabel_Taxa;
	JTextField jTextField_Taxa = new JTextField();
	JTextField jTextField_RespNome = new JTextField();
	JTextField jTextField_RespFunc = new JTextField();
	JTextField jTextField_RespMovel = new JTextField();
	JTextField jTextField_RespEMail = new JTextField();
	JCheckBox jCheckBox_Consult_Sim = new JCheckBox("Sim");
	JCheckBox jCheckBox_Consult_Nao = new JCheckBox("Não");
	JCheckBox jCheckBox_ConsultClear = new JCheckBox();
	JTextField jTextField_ConsNIF = new JTextField();
	JTextField jTextField_ConsNome = new JTextField();
	JTextField jTextField_ConsMorada = new JTextField();
	JTextField jTextField_ConsCodPostal = new JTextField();
	JTextField jTextField_ConsLocPostal = new JTextField();
	JTextField jTextField_ConsContacto = new JTextField();
	JTextField jTextField_ConsTelefone = new JTextField();
	JTextField jTextField_ConsEmail = new JTextField();
	JTextField jTextField_NomeTecnico = new JTextField();
	JTextField jTextField_HabTecnico = new JTextField();

	Frame_IdPromotor()
	{
		// 1090 is the preferred height. The last row starts at y 1053 and is 22 high, so it ends
		// at 1075, inside the panel.
		super("Identificação do Promotor", 1090);
		// The label takes x 10 to 190 (width 180), and the box starts at x + lw = 190 with width
		// 100, ending at 290, where the second box of the pair is placed.
		put("Entidade", jCheckBox_Colectiva, 10, 40, 180, 100);
		put(jCheckBox_Singular, 290, 40, 100, 22);
		put("Pessoa", jCheckBox_Singular1, 10, 66, 180, 100);
		put(jCheckBox_colectiva1, 290, 66, 100, 22);
		put("Nº de Identificação Fiscal", jTextField_NIF, 10, 92, 180, 100);
		// The returned label is stored so set_individual can later change its text.
		jLabel_Nome = put("Nome", jTextField_Nome, 10, 118, 180, 560);
		put("Morada (Sede Social)", jTextField_Morada, 10, 144, 180, 560);
		put("Localidade", jTextField_Localidade, 10, 170, 180, 250);
		put("Código Postal", jTextField_CodPostal, 10, 196, 180, 80);
		// Code field 190 to 270, then a 10-pixel gap before the postal locality at 280.
		put(jTextField_LocPostal, 280, 196, 250, 22);
		put("Distrito", jComboBox_Distrito, 10, 222, 180, 180);
		// Second column: label at 400 with width 80, so the combo spans 480 to 730, right of the
		// district combo at 190 to 370.
		put("Concelho", jComboBox_Concelho, 400, 222, 80, 250);
		put("Região (NUTS II)", jTextField_Regiao, 10, 248, 180, 40);
		// The code field spans 190 to 230, so the description starts 5 pixels later at 235.
		put(jTextField_RegiaoD, 235, 248, 200, 22);
		put("Sub-região (NUTS III)", jTextField_NutsIII, 10, 274, 180, 40);
		put(jTextField_NutsIIID, 235, 274, 200, 22);
		for (JTextField t : new JTextField[] {jTextField_Regiao, jTextField_RegiaoD, jTextField_NutsIII, jTextField_NutsIIID})
			t.setEditable(false);
		put("Telefone", jTextField_Telefone, 10, 300, 180, 120);
		put("Telefax", jTextField_Telefax, 400, 300, 80, 120);
		put("E-mail", jTextField_EMail, 10, 326, 180, 200);
		put("URL", jTextField_URL, 400, 326, 80, 250);
		put("Tipo Promotor", jComboBox_Beneficiario, 10, 352, 180, 250);
		put("Estado civíl", jComboBox_Estado_civil, 10, 378, 180, 250);

		// Each section heading is drawn at y, and its content starts about 25 pixels lower.
		seccao("Actividades Económicas do Promotor", 415);
		jScrollPane_CAE = put(jTable_CAE, 10, 440, 420, 110);

		seccao("Enquadramento do Regime do IVA", 565);
		JCheckBox[] iva = {jCheckBox_AR, jCheckBox_RN, jCheckBox_PR, jCheckBox_art2, jCheckBox_art9, jCheckBox_art53};
		// Three per row: column i % 3, row i / 3. For example art9 (i = 4) goes to x 10 + 260 =
		// 270, y 590 + 26 = 616. The two rows end before jCheckBox_np at 642.
		for (int i = 0; i < iva.length; i++)
			put(iva[i], 10 + 260 * (i % 3), 590 + 26 * (i / 3), 255, 22);
		put(jCheckBox_np, 10, 642, 255, 22);
		// Label 270 to 400 and rate field 400 to 460, on the same row as jCheckBox_np.
		jLabel_Taxa = put("Taxa pro-rata (%)", jTextField_Taxa, 270, 642, 130, 60);
		// An ItemListener runs on every change of selection, including setSelected from code, so
		// loading or clearing the PR box also updates the rate's visibility. Until the first
		// change, both components keep their default visibility.
		jCheckBox_PR.addItemListener(e -> {
			jTextField_Taxa.setVisible(jCheckBox_PR.isSelected());
			jLabel_Taxa.setVisible(jCheckBox_PR.isSelected());
		});

		seccao("Responsável pela Operação", 680);
		put("Nome", jTextField_RespNome, 10, 705, 180, 400);
		put("Função", jTextField_RespFunc, 10, 731, 180, 250);
		put("Telemóvel", jTextField_RespMovel, 10, 757, 180, 120);
		put("E-mail", jTextField_RespEMail, 10, 783, 180, 250);

		seccao("Entidade consultora responsável pela elaboração do pedido de apoio", 820);
		// Same two-box layout as the Entidade row: Sim at 190 and Nao at 290.
		put("Tem consultor", jCheckBox_Consult_Sim, 10, 845, 180, 100);
		put(jCheckBox_Consult_Nao, 290, 845, 100, 22);
		put("NIF do Consultor", jTextField_ConsNIF, 10, 871, 180, 100);
		put("Nome ou Designação Social", jTextField_ConsNome, 10, 897, 180, 400);
		put("Morada (Sede Social)", jTextField_ConsMorada, 10, 923, 180, 400);
		put("Código Postal", jTextField_ConsCodPostal, 10, 949, 180, 80);
		put(jTextField_ConsLocPostal, 280, 949, 250, 22);
		put("Contacto", jTextField_ConsContacto, 10, 975, 180, 250);
		// Placed on the Contacto row: the label spans 450 to 530 and the field 530 to 650, clear
		// of the Contacto field, which ends at 440.
		put("Telefone", jTextField_ConsTelefone, 450, 975, 80, 120);
		put("E-mail", jTextField_ConsEmail, 10, 1001, 180, 250);
		put("Técnico responsável", jTextField_NomeTecnico, 10, 1027, 180, 400);
		put("Habilitações", jTextField_HabTecnico, 10, 1053, 180, 400);
	}

	/**
	 * The heading font is derived from the panel's font, not from jLabel_PAG's larger 14-point
	 * font. The label is 780 wide, the same width as the page title.
	 */
	private void seccao(String titulo, int y)
	{
		put(new JLabel(titulo), 10, y, 780, 22).setFont(getFont().deriveFont(Font.BOLD));
	}

	/** O nome e' de uma pessoa singular ("Nome") ou de uma entidade ("Designação Social"). */
	void set_individual(boolean individual)
	{
		// Changes only the label text; the value in jTextField_Nome is left as it is.
		jLabel_Nome.setText(individual ? "Nome" : "Designação Social");
	}

	/**
	 * Each getter returns the very component the constructor placed, so listeners or text set
	 * through it act directly on what the page shows.
	 */
	JCheckBox getJCheckBox_Colectiva() {return jCheckBox_Colectiva;}
	JCheckBox getJCheckBox_Singular() {return jCheckBox_Singular;}
	JCheckBox getJCheckBox_Singular1() {return jCheckBox_Singular1;}
	JCheckBox getJCheckBox_colectiva1() {return jCheckBox_colectiva1;}
	JTextField getJTextField_NIF() {return jTextField_NIF;}
	JTextField getJTextField_Nome() {return jTextField_Nome;}
	JTextField getJTextField_Morada() {return jTextField_Morada;}
	JTextField getJTextField_Localidade() {return jTextField_Localidade;}
	JTextField getJTextField_CodPostal() {return jTextField_CodPostal;}
	JTextField getJTextField_LocPostal() {return jTextField_LocPostal;}
	JComboBox getJComboBox_Concelho() {return jComboBox_Concelho;}
	JComboBox getJComboBox_Distrito() {return jComboBox_Distrito;}
	JTextField getJTextField_Regiao() {return jTextField_Regiao;}
	JTextField getJTextField_RegiaoD() {return jTextField_RegiaoD;}
	JTextField getJTextField_NutsIII() {return jTextField_NutsIII;}
	JTextField getJTextField_NutsIIID() {return jTextField_NutsIIID;}
	JTextField getJTextField_Telefone() {return jTextField_Telefone;}
	JTextField getJTextField_Telefax() {return jTextField_Telefax;}
	JTextField getJTextField_EMail() {return jTextField_EMail;}
	JTextField getJTextField_URL() {return jTextField_URL;}
	JComboBox getJComboBox_Beneficiario() {return jComboBox_Beneficiario;}
	JComboBox getJComboBox_Estado_civil() {return jComboBox_Estado_civil;}
	JTable getJTable_CAE() {return jTable_CAE;}
	JScrollPane getJScrollPane_CAE() {return jScrollPane_CAE;}
	JCheckBox getJCheckBox_AR() {return jCheckBox_AR;}
	JCheckBox getJCheckBox_RN() {return jCheckBox_RN;}
	JCheckBox getJCheckBox_PR() {return jCheckBox_PR;}
	JCheckBox getJCheckBox_art2() {return jCheckBox_art2;}
	JCheckBox getJCheckBox_art9() {return jCheckBox_art9;}
	JCheckBox getJCheckBox_art53() {return jCheckBox_art53;}
	JCheckBox getJCheckBox_np() {return jCheckBox_np;}
	/**
	 * Visibility set on this label by other code is overwritten the next time the PR box changes
	 * state.
	 */
	JLabel getJLabel_Taxa() {return jLabel_Taxa;}
	JTextField getJTextField_Taxa() {return jTextField_Taxa;}
	JTextField getJTextField_RespNome() {return jTextField_RespNome;}
	JTextField getJTextField_RespFunc() {return jTextField_RespFunc;}
	JTextField getJTextField_RespMovel() {return jTextField_RespMovel;}
	JTextField getJTextField_RespEMail() {return jTextField_RespEMail;}
	JCheckBox getJCheckBox_Consult_Sim() {return jCheckBox_Consult_Sim;}
	JCheckBox getJCheckBox_Consult_Nao() {return jCheckBox_Consult_Nao;}
	JTextField getJTextField_ConsNIF() {return jTextField_ConsNIF;}
	JTextField getJTextField_ConsNome() {return jTextField_ConsNome;}
	JTextField getJTextField_ConsMorada() {return jTextField_ConsMorada;}
	JTextField getJTextField_ConsCodPostal() {return jTextField_ConsCodPostal;}
	JTextField getJTextField_ConsLocPostal() {return jTextField_ConsLocPostal;}
	JTextField getJTextField_ConsContacto() {return jTextField_ConsContacto;}
	JTextField getJTextField_ConsTelefone() {return jTextField_ConsTelefone;}
	JTextField getJTextField_ConsEmail() {return jTextField_ConsEmail;}
	JTextField getJTextField_NomeTecnico() {return jTextField_NomeTecnico;}
	JTextField getJTextField_HabTecnico() {return jTextField_HabTecnico;}
}
