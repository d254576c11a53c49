/*
 * Binds the widgets of the "IdPromotor" page to named fields of the promoter record and keeps
 * dependent data in step as those fields change. The constructor registers every field in Campos,
 * but only when the page exists. on_update is then given the tag of each changed field. It fills
 * location data from the chosen concelho, filters the concelho and locarea combos, forces
 * estado_civil for some promoter types, sets checkbox fields in CBData.Doc1 and relabels every
 * loaded frame with the name. on_xml resolves combo codes through CTabelas for XML loading, and
 * validar, validar2 and validar3 append missing-field messages to a shared CHValid_Grp.
 */
package fme;

class CBRegisto_Promotor extends CBRegisto {
	@Override
	public String getPagina () {return "IdPromotor";}
	/**
	 * Page whose widgets back every field here; on_update and the validators reach it directly, so
	 * it must be set before they run.
	 */
	Frame_IdPromotor	PAG = null;
	// **********************************
	// *               				*
	// * C L A S S   R E G I S T R Y    *
	// *               				*
	// **********************************
	CBRegisto_Promotor ()
		{
		super ();
		tag 	= "Promotor";
		// Looked up under the same page name that getPagina returns.
		PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage ("IdPromotor");
		// A missing page leaves started false and Campos empty, so none of the fields below exist
		// for getByName.
		if (PAG == null) return;
		started = true;
		// Definicoes da BD
		String [] opt = {"1", "0"};
		// The same opt array {"1","0"} is reused for the three option groups pessoa_sc,
		// pessoa_sgcol and tem_cons, each with its own clear checkbox assigned to dummy.
		CHCampo_Opt pessoa_sc;
		pessoa_sc = new CHCampo_Opt	("pessoa_sc", opt, this);
		pessoa_sc.addComponent (PAG.getJCheckBox_Colectiva());
		pessoa_sc.addComponent (PAG.getJCheckBox_Singular());
		pessoa_sc.dummy = PAG.jCheckBox_PessoaClear;
		Campos.add(pessoa_sc);
		CHCampo_Opt pessoa_sgcol = new CHCampo_Opt	("pessoa_sgcol", opt, this);
		pessoa_sgcol.addComponent (PAG.getJCheckBox_Singular1());
		pessoa_sgcol.addComponent (PAG.getJCheckBox_colectiva1());
		pessoa_sgcol.dummy = PAG.jCheckBox_PessoaClear3;
		Campos.add(pessoa_sgcol);
		// The third argument is a CFLib validator or null for none. Only some fields get the
		// register as a fourth argument, and every field that on_update tests (pessoa_sc,
		// pessoa_sgcol, nome, concelho, distrito, tipoProm) is among them.
		Campos.add (new CHCampo_Text ("nif"				, PAG.getJTextField_NIF()		, CFLib.VLD_NIF			, this));
		Campos.add (new CHCampo_Text ("nome"			, PAG.getJTextField_Nome()		, null					, this));
		Campos.add (new CHCampo_Text ("morada"			, PAG.getJTextField_Morada()	, null));
		Campos.add (new CHCampo_Text ("localidade"		, PAG.getJTextField_Localidade(), null));
		Campos.add (new CHCampo_Text ("cod_postal"		, PAG.getJTextField_CodPostal()	, CFLib.VLD_COD_POSTAL));
		Campos.add (new CHCampo_Text ("loc_postal"		, PAG.getJTextField_LocPostal()	, null));
		// The concelho combo is fed from ConcelhosF1, the table the distrito branch of on_update
		// filters, while lookups and XML loading use CTabelas.Concelhos.
		Campos.add (new CHCampo_Combo("concelho"		, "ConcelhosF1"					, PAG.getJComboBox_Concelho(), this));
		Campos.add (new CHCampo_Combo("distrito"		, "Distritos"					, PAG.getJComboBox_Distrito(), this));
		// The four NUTS fields are not typed by the user here; on_update fills or clears them from
		// the concelho choice.
		Campos.add (new CHCampo_Text ("nuts_ii"			, PAG.getJTextField_Regiao()	, null));
		Campos.add (new CHCampo_Text ("nuts_ii_d"		, PAG.getJTextField_RegiaoD()	, null));
		Campos.add (new CHCampo_Text ("nuts_iii"		, PAG.getJTextField_NutsIII()	, null));
		Campos.add (new CHCampo_Text ("nuts_iii_d"		, PAG.getJTextField_NutsIIID()	, null));
		Campos.add (new CHCampo_Text ("telefone"		, PAG.getJTextField_Telefone()	, null));
		Campos.add (new CHCampo_Text ("telefax"			, PAG.getJTextField_Telefax()	, null));
		Campos.add (new CHCampo_Text ("email"			, PAG.getJTextField_EMail()		, CFLib.VLD_EMAIL));
		Campos.add (new CHCampo_Text ("url"				, PAG.getJTextField_URL()		, null));
		Campos.add (new CHCampo_Combo("tipoProm"		, "Beneficiario"				, PAG.getJComboBox_Beneficiario()   	, this));
		Campos.add (new CHCampo_Combo("estado_civil"	, "Estado_civil"				, PAG.getJComboBox_Estado_civil()		, this));
		Campos.add (new CHCampo_Text ("resp_nome"		, PAG.getJTextField_RespNome()	, null));
		Campos.add (new CHCampo_Text ("resp_funcao"		, PAG.getJTextField_RespFunc()	, null));
		Campos.add (new CHCampo_Text ("resp_telefone"	, PAG.getJTextField_RespMovel()	, null						, this));
		Campos.add (new CHCampo_Text ("resp_email"		, PAG.getJTextField_RespEMail()	, CFLib.VLD_EMAIL			, this));
		// tem_cons decides whether validar2 checks any of the consultant and technician fields
		// below.
		CHCampo_Opt tem_cons = new CHCampo_Opt	("tem_cons", opt, this);
		tem_cons.addComponent (PAG.getJCheckBox_Consult_Sim());
		tem_cons.addComponent (PAG.getJCheckBox_Consult_Nao());
		tem_cons.dummy = PAG.jCheckBox_ConsultClear;
		Campos.add(tem_cons);
		Campos.add (new CHCampo_Text ("consultor_nif"			, PAG.getJTextField_ConsNIF()		, CFLib.VLD_NIF));
		Campos.add (new CHCampo_Text ("consultor_nome"			, PAG.getJTextField_ConsNome()		, null));
		Campos.add (new CHCampo_Text ("consultor_morada"		, PAG.getJTextField_ConsMorada()	, null));
		Campos.add (new CHCampo_Text ("consultor_cod_postal"	, PAG.getJTextField_ConsCodPostal()	, CFLib.VLD_COD_POSTAL));
		Campos.add (new CHCampo_Text ("consultor_loc_postal"	, PAG.getJTextField_ConsLocPostal()	, null));
		Campos.add (new CHCampo_Text ("consultor_contacto"		, PAG.getJTextField_ConsContacto()	, null));
		Campos.add (new CHCampo_Text ("consultor_telefone"		, PAG.getJTextField_ConsTelefone()	, null));
		Campos.add (new CHCampo_Text ("consultor_email"			, PAG.getJTextField_ConsEmail()		, CFLib.VLD_EMAIL));
		Campos.add (new CHCampo_Text ("tecnico_nome"			, PAG.getJTextField_NomeTecnico()	, null));
		Campos.add (new CHCampo_Text ("tecnico_habilitacoes"	, PAG.getJTextField_HabTecnico()	, null));
		}
	@Override void on_update (String tag)
		{
		// VALIDACAO E ACTUALIZACAO DA INTERFACE (DEPENDENCIAS)
		// ****************************************************
		//-- Colectiva/Singular
		if (tag.equals ("pessoa_sc"))
			{
			// Passes true whenever Colectiva is not selected, which includes the case where
			// neither box is ticked.
			PAG.set_individual (PAG.getJCheckBox_Colectiva().isSelected() == false);
			}
		if (tag.equals ("pessoa_sgcol"))
			{
			String pessoa_col = getByName (tag).v;
			// Doc1 is only written once its own started flag is set.
			if (CBData.Doc1.started)
				{
				// A value of "0" sets doc_1013 and doc_1023 to "1", and "1" sets doc_1011 and
				// doc_1012 to "1". An empty value sets all four to "0".
				CBData.Doc1.getByName ("doc_1013").setStringValue (pessoa_col.equals("0") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1023").setStringValue (pessoa_col.equals("0") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1011").setStringValue (pessoa_col.equals("1") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1012").setStringValue (pessoa_col.equals("1") ? "1" : "0");
				}
			}
		if (tag.equals ("concelho"))
			{
			// Concelho codes are assumed to be at least two characters, since the distrito is
			// taken as their first two.
			String concelho = getByName ("concelho").getStringValue();
			if (concelho.length() > 0)
				{
				// The NUTS II and NUTS III codes come from the Concelhos row keyed by the concelho
				// code, and their descriptions from getDesign on the NUTS tables.
				String nuts_ii  = CTabelas.Concelhos.lookup (0, concelho, 5);
				String nuts_iii = CTabelas.Concelhos.lookup (0, concelho, 2);
				// For example, concelho "0312" sets distrito to "03".
				getByName ("distrito")	 			.setStringValue(concelho.substring(0, 2));
				getByName ("nuts_ii")	 			.setStringValue(nuts_ii);
				getByName ("nuts_ii_d")	 			.setStringValue(CTabelas.NUTS_II.getDesign (nuts_ii));
				getByName ("nuts_iii")	 			.setStringValue(nuts_iii);
				getByName ("nuts_iii_d")			.setStringValue(CTabelas.NUTS_III.getDesign (nuts_iii));
				}
			else
				{
				// Clearing the concelho empties the four NUTS fields but leaves distrito as it
				// was.
				getByName ("nuts_iii_d")			.setStringValue("");
				getByName ("nuts_iii")	 			.setStringValue("");
				getByName ("nuts_ii_d")	 			.setStringValue("");
				getByName ("nuts_ii")	 			.setStringValue("");
				}
			}
		if (tag.equals ("distrito"))
			{
			String distrito = getByName ("distrito").getStringValue();
			String concelho = getByName ("concelho").getStringValue();
			if (distrito.length() == 0)
				{
				// An empty distrito removes the filter so the concelho combo lists every entry
				// again.
				CTabelas.ConcelhosF1.clear_filter();
				CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
				}
			else if (concelho.length() == 0 || !distrito.equals (concelho.substring(0, 2)))
				{
				// Refilters only when no concelho is chosen or it belongs to another distrito.
				// With distrito "03", concelho "0312" leaves the list alone, while "1105" or ""
				// refilters it. A distrito derived from the concelho above therefore does not
				// narrow the list under the current choice.
				CTabelas.ConcelhosF1.set_filter (3, distrito);
				CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
				}
			}
		//
		// Interface: as areas de localizacao dependem do tipo de promotor
		//
		if (tag.equals("tipoProm"))
			{
			// locarea is cleared first because its list of choices is rebuilt below from the new
			// promoter type.
			CBData.operacao.getByName ("locarea")	 		.setStringValue("");
			String tipo = getByName ("tipoProm").getStringValue();
			Frame_LocInv pagLocInv = (Frame_LocInv) fmeFrame.Paginas.getPage("LocInv");
			// -- Sem tipo de promotor o filtro e' limpo
			if (tipo.length() != 0)
				{
				// Filtro de 9 digitos: cada parcela activa um digito
				long filtro = 0;
				// filtro is built as a nine-digit mask, one decimal position per digit.
				if (getByName("tipoProm").getStringValue().equals("01"))
					{
					// Type "01" gives 10+100+10000 = 10110, padded to "000010110".
					filtro += 10L;
					filtro += 100L;
					filtro += 10000L;
					// -- Tipo 01: estado civil fixo e nao editavel
					getByName ("estado_civil")		 	.setStringValue("6");
					// For type "01" estado_civil is fixed at "6" and locked, so validar never
					// flags it empty for this type.
					PAG.jComboBox_Estado_civil			.setEnabled(false);
					}
				else if (getByName("tipoProm").getStringValue().equals("02"))
					{
					// Type "02" sets all nine digits, giving "111111111". Any other non-empty type
					// leaves filtro at 0, giving "000000000".
					filtro += 1L;
					filtro += 10L;
					filtro += 100L;
					filtro += 1000L;
					filtro += 10000L;
					filtro += 100000L;
					filtro += 1000000L;
					filtro += 10000000L;
					filtro += 100000000L;
					getByName ("estado_civil")		 	.setStringValue("0");
					PAG.jComboBox_Estado_civil			.setEnabled(true);
					}
				StringBuilder sb = new StringBuilder();
				sb.append(filtro);
				// Left-pads with zeros to nine characters, because sb.append(long) drops leading
				// zeros.
				while (sb.length() < 9)
					{
					sb.insert (0, "0");
					}
				CTabelas._itiF1		  .set_filterProd (2, sb.toString());
				}
			else
				{
				// With no type, the filter and combo are reset and estado_civil is unlocked at
				// "0".
				CTabelas._itiF1		 .clear_filter();
				CTabelas._itiF1		 .clear_combo();
				CTabelas._itiF1		 ._populateComboBox(pagLocInv.getJComboBox_locarea());
				getByName ("estado_civil").setStringValue("0");
				PAG.jComboBox_Estado_civil			 .setEnabled(true);
				}
			// Runs for every tipo, including empty, so in the empty case the locarea combo is
			// populated a second time, now with the tipo argument.
			CTabelas._itiF1		 ._populateComboBox(pagLocInv.getJComboBox_locarea() ,tipo);

			if (CBData.Doc1.started)
				{
				// The nine fields doc_1061 to doc_1083 become "1" only for type "01". The thirteen
				// fields set below become "1" only for "02". Any other type sets all of them to
				// "0". The comparison ignores case.
				CBData.Doc1.getByName ("doc_1061")		.setStringValue (getByName(tag).v.equalsIgnoreCase("01") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1062")		.setStringValue (getByName(tag).v.equalsIgnoreCase("01") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1063")		.setStringValue (getByName(tag).v.equalsIgnoreCase("01") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1064")		.setStringValue (getByName(tag).v.equalsIgnoreCase("01") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1065")		.setStringValue (getByName(tag).v.equalsIgnoreCase("01") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1071")		.setStringValue (getByName(tag).v.equalsIgnoreCase("01") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1081")		.setStringValue (getByName(tag).v.equalsIgnoreCase("01") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1082")		.setStringValue (getByName(tag).v.equalsIgnoreCase("01") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1083")		.setStringValue (getByName(tag).v.equalsIgnoreCase("01") ? "1" : "0");

				CBData.Doc1.getByName ("doc_1171")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1173")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1174")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1175")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1176")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1177")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1178")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");

				CBData.Doc1.getByName ("doc_1021")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1113")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1041")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1115")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1051")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				CBData.Doc1.getByName ("doc_1116")		.setStringValue (getByName(tag).v.equalsIgnoreCase("02") ? "1" : "0");
				}
			}
		//
		// Interface: Mostra de novo o nome do proponente
		//
		if (tag.equals("nome"))
			{
			// Labels are only touched once the Grupo register has started.
			if (CBData.Grupo.started)
				{
				String nome = getByName ("nome").v;
				// For example, "Acme" becomes "   [ Acme ]". An empty name adds nothing, so the
				// labels show only their base text.
				if (nome.length() > 0) nome = "   [ " + nome + " ]";
				// Each label is rebuilt from get_text() rather than its current text, so repeated
				// name changes do not pile up suffixes.
				for (int i = 0; i < fmeFrame.Load.size(); i++)
					{
					DefaultFrame df = fmeFrame.Load.elementAt(i).frame;
					if (df.jLabel_PAG != null)
						df.jLabel_PAG.setText(df.get_text() + nome);
				}	}	}
		}
	// **********************************************
	// *               					        *
	// * Carregar a partir de um registo XML        *
	// *               					        *
	// **********************************************
	@Override String  on_xml (String tag)
		{
		// The four combo tags resolve their codes against the matching CTabelas table, and any
		// other tag yields "".
		if (tag.equals ("concelho")		)	{return on_xml_d (tag, CTabelas.Concelhos);}
		if (tag.equals ("distrito")		)	{return on_xml_d (tag, CTabelas.Distritos);}
		if (tag.equals ("tipoProm")	)	    {return on_xml_d (tag, CTabelas.Beneficiario);}
		if (tag.equals ("estado_civil")	)	{return on_xml_d (tag, CTabelas.Estado_civil);}
		return "";
		}
	// **********************************************
	// *               					        *
	// * Validacao do registo                       *
	// *               					        *
	// **********************************************
    CHValid_Grp validar (CHValid_Grp err_list)
		{
		// A null group starts a new one; otherwise messages are appended to the caller's group, so
		// several validators can share one list.
		if (err_list == null) err_list = new CHValid_Grp (this, "Identificação do Promotor");
		// Widget values are pulled into the fields before the emptiness checks.
		extract();
		if (getByName ("nif")				.isEmpty())  	err_list.add_msg (new CHValid_Msg ("nif",				"Nº de Identificação Fiscal - %o"));
		if (getByName ("pessoa_sc")			.isEmpty())  	err_list.add_msg (new CHValid_Msg ("pessoa_sc",			"Entidade - %o"));
		// pessoa_sgcol is only required when the promoter type is "02".
		if (getByName ("pessoa_sgcol")		.isEmpty() && getByName ("tipoProm").v.equals("02"))  	err_list.add_msg (new CHValid_Msg ("pessoa_sgcol",			"Pessoa - %o"));
		if (getByName ("nome")				.isEmpty())		err_list.add_msg (new CHValid_Msg ("nome",				"Nome ou Designação Social - %o"));
		if (getByName ("morada")			.isEmpty())		err_list.add_msg (new CHValid_Msg ("morada",			"Morada (Sede Social) - %o"));
		if (getByName ("localidade")		.isEmpty())		err_list.add_msg (new CHValid_Msg ("localidade",		"Localidade - %o"));
		if (getByName ("cod_postal")		.isEmpty())		err_list.add_msg (new CHValid_Msg ("cod_postal",		"Código Postal - %o"));
		if (getByName ("loc_postal")		.isEmpty())		err_list.add_msg (new CHValid_Msg ("loc_postal",		"Código Postal (localidade) - %o"));
		if (getByName ("distrito")			.isEmpty())		err_list.add_msg (new CHValid_Msg ("distrito",			"Distrito - %o"));
		if (getByName ("concelho")			.isEmpty())		err_list.add_msg (new CHValid_Msg ("concelho",			"Concelho - %o"));
		if (getByName ("telefone")			.isEmpty())		err_list.add_msg (new CHValid_Msg ("telefone",			"Telefone - %o"));
		if (getByName ("email")				.isEmpty())		err_list.add_msg (new CHValid_Msg ("email",				"E-mail - %o"));
		if (getByName ("tipoProm")      	.isEmpty())     err_list.add_msg (new CHValid_Msg ("tipoProm",          "Tipo Promotor - %o"));
		if (getByName ("estado_civil")      .isEmpty())     err_list.add_msg (new CHValid_Msg ("estado_civil",      "Estado civíl - %o"));
		return err_list;
		}
	CHValid_Grp validar2 (CHValid_Grp err_list)
		{
		if (err_list == null) err_list = new CHValid_Grp (this, "Entidade consultora responsável pela elaboração do pedido de apoio");
		extract();
		// Only a tem_cons value of "1" triggers the checks, so an empty or "0" answer returns the
		// group with nothing added here.
		if (getByName ("tem_cons").v.equals("1"))
			{
			if (getByName ("consultor_nif")				.isEmpty())  	err_list.add_msg (new CHValid_Msg ("consultor_nif",						"Nº de Identificação Social do Consultor - %o"));
			if (getByName ("consultor_nome")			.isEmpty())  	err_list.add_msg (new CHValid_Msg ("consultor_nome",					"Nome ou Designação Social do Consultor - %o"));
			if (getByName ("consultor_morada")			.isEmpty())  	err_list.add_msg (new CHValid_Msg ("consultor_morada",					"Morada (Sede Social) do Consultor - %o"));
			if (getByName ("consultor_cod_postal")		.isEmpty())  	err_list.add_msg (new CHValid_Msg ("consultor_cod_postal",				"Código Postal do Consultor - %o"));
			if (getByName ("consultor_loc_postal")		.isEmpty())  	err_list.add_msg (new CHValid_Msg ("consultor_loc_postal",				"Código Postal (localidade) do Consultor - %o"));
			if (getByName ("consultor_contacto")		.isEmpty())  	err_list.add_msg (new CHValid_Msg ("consultor_contacto",				"Contacto do Consultor - %o"));
			if (getByName ("consultor_telefone")		.isEmpty())  	err_list.add_msg (new CHValid_Msg ("consultor_telefone",				"Telefone do Consultor - %o"));
			if (getByName ("consultor_email")			.isEmpty())  	err_list.add_msg (new CHValid_Msg ("consultor_email",					"E-mail do Consultor - %o"));
			if (getByName ("tecnico_nome")				.isEmpty())  	err_list.add_msg (new CHValid_Msg ("tecnico_nome",						"Nome do técnico responsável - %o"));
			if (getByName ("tecnico_habilitacoes")		.isEmpty())  	err_list.add_msg (new CHValid_Msg ("tecnico_habilitacoes",				"Habilitações do responsável - %o"));
			}
		return err_list;
		}
	CHValid_Grp validar3 (CHValid_Grp err_list)
		{
		// Unlike validar and validar2, this does not call extract(), so it checks the values as
		// last extracted.
		if (err_list == null) err_list = new CHValid_Grp (this, "Responsável pela Operação");
		if (getByName ("resp_nome")				.isEmpty())		err_list.add_msg (new CHValid_Msg ("resp_nome",			"Nome - %o"));
		if (getByName ("resp_funcao")			.isEmpty())		err_list.add_msg (new CHValid_Msg ("resp_funcao",		"Função - %o"));
		if (getByName ("resp_telefone")			.isEmpty())		err_list.add_msg (new CHValid_Msg ("resp_telefone",		"Telemóvel - %o"));
		if (getByName ("resp_email")			.isEmpty())		err_list.add_msg (new CHValid_Msg ("resp_email",		"E-mail - %o"));
		return err_list;
		}
	}
