/*
 * Keeps the investment classification table on the Qinv page, one row per expense with its
 * location, description, unit, quantity, values and date. Edits pass through on_update, which
 * keeps code and description columns in step, recomputes with-VAT values through calcTotal and
 * then totals through calcTotalInv. calcTotalInv pushes the overall sum to CBData.operacao and
 * per-year sums to CBData.mob. updateUI rebuilds the columns for a given VAT status, and the
 * _populate methods fill row-specific combo choices from CBData.preds and shared lookup tables.
 */
package fme;

import java.util.Vector;

class CBTabela_QInv extends CBTabela {

	public String getPagina() {
		return "Qinv";
	}

	Frame_Qinv PAG = null;
	boolean temzif = false;

	CBTabela_QInv() 
	{
		tag = "locais2";
		PAG = (Frame_Qinv) fmeFrame.Paginas.getPage("Qinv");
		if (PAG == null) return;
		PAG.getJTable_predios().setName( "qinv_Tabela");
		PAG.getJScrollPane_preds().setName( "qinv_ScrollPane");
		started = true;	
		
		PAG.getJTable_predios().addKeyListener( new TableKeyListener( this));					
		updateUI(false);
		init_dados( 14); 
	}
	
	/**
	 * Holds the flag from the last updateUI call; it decides whether totals read inv_c or inv_s
	 * and whether calcTotal applies VAT.
	 */
	boolean _iva = false;
	
	/**
	 * Replaces the shared CTabelas.N_Local2 lookup on each call, keeping only the first preds row
	 * for each non-empty n_local, then fills the combo with this row's current n_local
	 * preselected.
	 */
	void _populate_n_local2( SteppedComboBox cboFiltered, int row)
	{
		String n_local = getColValue( "n_local", row);
		CTabelas.N_Local2 = new CTabela();						
		Vector<String> locs = new Vector<String>();
		CTabelas.N_Local2.dCol = 0;
		CTabelas.N_Local2.cCol = 0;
		// With no preds rows, the lookup gets a fresh empty vector, so the combo offers no
		// choices.
		if (!CBData.preds.dados.isEmpty())
		{
			for (int i=0;i<CBData.preds.dados.size();i++)
			{
				if (!CBData.preds.getColValue("n_local",i).equalsIgnoreCase(""))
				{
					if (!locs.contains(CBData.preds.getColValue("n_local",i)))
					{
						CTabelas.N_Local2.data_table.add(CBData.preds.dados.elementAt(i));
						locs.add(CBData.preds.getColValue("n_local",i));
					}
				}
			}
			
			
		}
		else
		{
			CTabelas.N_Local2.data_table =  new Vector<String[]>();
		}
			
		CTabelas.N_Local2._populateComboBox( cboFiltered, n_local);
	}	
	
	/**
	 * Blanks both the expense description and the expense code on every row and leaves the other
	 * columns untouched.
	 */
	public void clearDesp()
	{
		for (int i=0;i<this.dados.size();i++)
		{
			this.setColValue("desp_d", i, "");
			this.setColValue("desp", i, "");			
		}
	}
	
	/**
	 * Builds a one-off lookup of allowed expense descriptions for a single row. The choice depends
	 * on the promoter type, the operation's locarea code and the desc column of the preds row that
	 * matches this row's n_local.
	 */
	void _populate_despesa( SteppedComboBox cboFiltered, int row)
	{
		String desp_d = getColValue( "desp_d", row);
		CTabela despesas = new CTabela();						
		despesas.dCol = 0;
		despesas.cCol = 0;
		if (!CBData.preds.dados.isEmpty())
		{
			boolean baldio = CBData.Promotor.getByName("tipoProm").getStringValue().equals("01");
			boolean prod = CBData.Promotor.getByName("tipoProm").getStringValue().equals("02");
			String iti = CBData.operacao.getByName("locarea").getStringValue();
			
			// Both flags read the same preds row, found by findLocal from this row's n_local, so
			// at most one of agro and silvo is true.
			boolean agro = CBData.preds.getColValue("desc", CBData.preds.findLocal(this.getColValue("n_local", row))).equals("01");
			boolean silvo = CBData.preds.getColValue("desc", CBData.preds.findLocal(this.getColValue("n_local", row))).equals("02");
			
			Vector<String> v = new Vector<String>(); //lista de códigos de despesa a permitir

			
			// Branches are tried in the order prod/agro, prod/silvo, baldio/agro, baldio/silvo.
			// Any other combination, or a locarea not listed, leaves v empty and the combo without
			// choices. For example, prod with agro and locarea 09 allows only code 43.
			if (prod && agro)
			{
				if (iti.equals("01")) {
					v.add("44");
					v.add("45");
					v.add("49");
				}
				else if (iti.equals("02")) {
					v.add("33");
					v.add("35");
				}
				else if (iti.equals("03")) {
					v.add("01");
					v.add("13");
					v.add("25");
					v.add("45");
				}
				else if (iti.equals("04")) {
					v.add("02");
					v.add("13");
					v.add("25");
					v.add("38");
					v.add("45");
				}
				else if (iti.equals("05")) {
					v.add("12");
					v.add("22");
					v.add("31");
					v.add("36");
					v.add("40");
				}
				else if (iti.equals("06")) {
					v.add("31");
					v.add("40");
				}
				else if (iti.equals("07")) {
					v.add("29");
					v.add("32");
				}
				else if (iti.equals("08")) {
					v.add("10");
					v.add("16");
					v.add("21");
					v.add("28");
					v.add("39");
					v.add("50");
				}
				else if (iti.equals("09")) {
					v.add("43");
				}
				
			}
			else if (prod && silvo)
			{
				if (iti.equals("02")) {
					v.add("01");
					v.add("04");
					v.add("15");
					v.add("47");
				}
				else if (iti.equals("03")) {
					v.add("01");
					v.add("03");
					v.add("15");
					v.add("47");
				}
				else if (iti.equals("04")) {
					v.add("01");
					v.add("03");
					v.add("15");
					v.add("47");
					v.add("52");
				}
				else if (iti.equals("05")) {
					v.add("01");
					v.add("03");
					v.add("15");
					v.add("47");
					v.add("52");
				}
				else if (iti.equals("06")) {
					v.add("01");
					v.add("03");
					v.add("15");
					v.add("40");
					v.add("52");
				}
				else if (iti.equals("07")) {
					v.add("01");
					v.add("03");
					v.add("15");
					v.add("40");
					v.add("52");
				}
				else if (iti.equals("08")) {
					v.add("01");
					v.add("03");
					v.add("15");
					v.add("21");
					v.add("40");
					v.add("52");
				}
				else if (iti.equals("09")) {
					v.add("01");
					v.add("03");
					v.add("15");
					v.add("40");
					v.add("52");
				}
			}

			else if (baldio && agro)
			{
				if (iti.equals("02")) {
					v.add("06");
					v.add("07");
					v.add("08");
					v.add("09");
					v.add("19");
					v.add("23");
					v.add("24");
					v.add("26");
					v.add("27");
					v.add("51");
				}
				// These are separate ifs, but since locarea holds a single value, at most one of
				// them adds codes.
				if (iti.equals("05")) {
					v.add("12");
					v.add("20");
					v.add("21");
					v.add("34");
				}
			}

			else if (baldio && silvo)
			{
				if (iti.equals("02")) {
					v.add("01");
					v.add("04");
					v.add("15");
					v.add("47");
				}
				if (iti.equals("03")) {
					v.add("01");
					v.add("03");
					v.add("15");
					v.add("47");
				}
				if (iti.equals("05")) {
					v.add("01");
					v.add("03");
					v.add("15");
					v.add("47");
					v.add("52");
				}
			}
			
			// Each allowed code is mapped from column 0 to column 1 of CTabelas.inp, so the combo
			// lists descriptions rather than codes, stored as one-column rows to match dCol and
			// cCol 0.
			for (String s : v)
			{
				String[] arr = new String[1];
				arr[0] =CTabelas.inp.lookup( 0, s, 1);
				despesas.data_table.add(arr);
				
			}		
		
		}
		else
		{
			despesas.data_table =  new Vector<String[]>();
		}
			
		despesas._populateComboBox( cboFiltered, desp_d);
		
	}	
	
	/**
	 * Filters the shared FreguesiasF1 lookup to rows whose column 2 equals this row's concelho, or
	 * clears it when concelho is empty, then populates the combo with the current freguesia
	 * selected.
	 */
	void _filter_populate_freguesias( SteppedComboBox cboFiltered, int row)
	{
		String freguesia = getColValue( "freguesia", row);
		String concelho = getColValue( "concelho", row);
		
		if (concelho.length() == 0)
			CTabelas.FreguesiasF1.clear_combo();
		else			
			CTabelas.FreguesiasF1.set_filter( 2, concelho);
		
		CTabelas.FreguesiasF1._populateComboBox( cboFiltered, freguesia);			
	}		
	
	//inicializa colunas de acordo com estatuto fiscal
	void updateUI( boolean iva)
	{
		if (started)
		{
			_iva = iva;
			cols = new CHTabColModel[13];
			cols[0] = new CHTabColModel( "n_dossier", "<html>N.º<br>Dossier</html>", true, false, true, CFLib.VLD_INT);						
			cols[1] = new CHTabColModel( "n_local", "<html>N.º<br>Local</html>", true, true, true, CFLib.VLD_INT);
			cols[2] = new CHTabColModel( "desp_d", "<html>Despesa</html>", true, true, true, null);		
			cols[3] = new CHTabColModel( "desp", null, true, true, false, null);
			cols[4] = new CHTabColModel( "desc", "Descrição despesa", true, true, true, null);
			cols[5] = new CHTabColModel( "unid", null, true, true, false, null);
			cols[6] = new CHTabColModel( "unid_d", "Unidade", true, true, true, null);
			cols[7] = new CHTabColModel( "quant", "<html>Quantidade</html>", true, true, true, CFLib.VLD_VALOR_0); 
			cols[8] = new CHTabColModel( "val_unit", "<html>Valor<br>Unitário</html>", true, true, true, CFLib.VLD_VALOR_0);
			cols[9] = new CHTabColModel( "inv_s", "Investimento<br>proposto<br>(S/IVA)", true, true, true, CFLib.VLD_VALOR_0);	
			cols[10] = new CHTabColModel( "taxa", "Taxa<br>IVA", true, true, iva, CFLib.VLD_INT);
			cols[11] = new CHTabColModel( "inv_c", "Investimento<br>proposto<br>(C/IVA)", true, false, iva, CFLib.VLD_VALOR_0);
			cols[12] = new CHTabColModel( "data", "Data<br>realização<br>(A/M)", true, true, true, CFLib.VLD_ANO_MES);
			init_handler( PAG.getJTable_predios());											
			handler.width = PAG.getJScrollPane_preds().getWidth();
			handler.set_col_text( 0, 0.07, "C");
			handler.set_col_comboF( 1, 0.07, null, CTabelas.N_Local2, 1, 100);
			handler.set_col_comboF( 2, 0.5, null, CTabelas.inpF1, 1, 500);
			handler.set_col_text( 4, 0.25, "C");
			handler.set_col_comboS( 6, 0.15, null, CTabelas.UniExp, 1, 150);
			handler.set_col_text( 7, 0.1, "C");
			handler.set_col_text( 8, 0.12, "C");
			handler.set_col_text( 9, 0.15, "C");
			if (iva)
			{
				handler.set_col_comboS( 10, 0.1, null, CTabelas.Iva, 1, 150);
				handler.set_col_text( 11, 0.15, "C");
			}
			handler.set_col_text( 12, 0.12, "C");

			//Calcular total
			calcTotalInv();
		}
	}

	/**
	 * After the column-specific handling, every edit recomputes totals, renumbers rows and
	 * repaints the table.
	 */
	void on_update( String colname, int nRow, String v)
	{
		//Ao mudar o concelho, limpar a freguesia
		if (colname.equals("concelho_d"))
		{
			// Maps the description in column 1 to the code in column 0. Only a changed code clears
			// the freguesia, and the recursive call then repeats totals and numbering.
			String concelho = CTabelas.Concelhos.lookup(1, v, 0);
			if (!concelho.equals( getColValue("concelho",nRow))) {
				setColValue("concelho", nRow,  concelho);
				setColValue("freguesia_d", nRow,  "");
				setColValue("freguesia", nRow,  "");
				on_update("concelho",nRow,  concelho);
			}
		}
			if (colname.equals("concelho")) {
			}
			if (colname.equals("freguesia_d")) {
				String freguesia =CTabelas.FreguesiasF1.lookup( 1, v, 0);
				setColValue("freguesia", nRow, freguesia);
			}
			if (colname.equals("freguesia")) {
				String freguesia_d = CTabelas.Freguesias.lookup( 0, v, 1);
				setColValue("freguesia_d", nRow, freguesia_d);
			}	
		// calcTotal runs before calcTotalInv so that, with VAT on, the sum reads fresh inv_c
		// values.
		if ((colname.equals("inv_s"))||(colname.equals("taxa"))) {
			calcTotal();			
		}		
		calcTotalInv();
		numerar( 0);
		handler.j.repaint();

		return;
	}

	/**
	 * Sums inv_c or inv_s, depending on _iva, into the operation's investment total. When
	 * CBData.mob exists, it also adds each row to the slot for its year within mob's range.
	 */
	public void calcTotalInv()
	{
		double tot = 0;
		
		//indicador
		int ano_i  = 0,
			ano_f  = 0;
		double[] vals = null;
		if (CBData.mob != null)
		{
			ano_i = CBData.mob.getAnoI();
			ano_f = CBData.mob.getAnoF();
			vals = new double[ano_f - ano_i + 1];
		}
		
		int currYear = 0;
		for ( int i=0; i < dados.size(); i++)
		{
			// The year is the text before the slash in data, so 2012/05 gives 2012 and an empty
			// date gives 0. With a range of 2009 to 2015, a row of 100 dated 2012/05 adds 100 to
			// vals[3]; a year outside the range counts toward the total only.
			currYear = (int)_lib.to_double((this.getColValue("data",i).length()>0)?this.getColValue("data",i).split("/")[0]:"0");

			// When CBData.mob is null there are no per-year slots, and only the total counts.
			if ((vals != null)&&(currYear>=ano_i)&&(currYear<=ano_f))
				vals[currYear-ano_i] += _lib.to_double(getColValue((_iva)?"inv_c":"inv_s", i));
			tot += _lib.to_double( getColValue((_iva)?"inv_c":"inv_s", i));
		}

		//indicador
		if (CBData.mob != null)
			CBData.mob.setVals(vals);
		
		CBData.operacao.setInv( tot);
	}	
	
	/**
	 * Recomputes inv_c for each non-empty row from inv_s; when inv_s is empty or VAT is off, inv_c
	 * is a plain copy.
	 */
	public void calcTotal()
	{
		if (this.isEmpty()) return;
		

		for (int i=0;i<dados.size();i++)
		{
			if (!isRowEmpty(i))
			{			
				{
					String val = this.getColValue("inv_s", i);
					
					if (val.equals(""))
					{
						this.setColValue("inv_c", i, val);
					}
					else if (!_iva)
					{
						this.setColValue("inv_c", i, val);
					}
					else
					{
						// Computes inv_s × (1 + rate × (1 − pro rata)), where pro rata applies
						// only under regime_iva 2. For example, 1000 at taxa 23 with pro_rata 40
						// gives 1000 × 1.138 = 1138, or 1230 under any other regime.
						double rata = 0.0;
						double perc = this.getColValue("taxa", i).equals("")?0.0:(Integer.parseInt(this.getColValue("taxa", i))/100.0); 
						
						if ( CBData.RegimeIva.getByName( "regime_iva").v.equals( "2")) 
							rata = CBData.RegimeIva.getByName( "pro_rata").valueAsDouble()/100.0;
							
							perc = _lib.to_double(val)*(1.0+perc*(1.0-rata));
						this.setColValue("inv_c", i, String.valueOf(perc));
					}
				}
			}
			
		}
	
	}
	
	CHValid_Grp validar( CHValid_Grp err_list)
	{
		// Commits any cell still being edited so that the checks below see its value.
		handler.stop_editing(); //stop cell editing somente

		if ( err_list == null) err_list = new CHValid_Grp( this, 
		"Classificação dos Investimentos");
		//Validar se a lista está vazia
		if ( isEmpty()) err_list.add_msg( new CHValid_Msg("localInv",
				"Lista vazia"));
		
		//Verificar se as linhas estão completas
		for ( int i=0; i < dados.size(); i++)
		{						
			// Every visible column is required, so the VAT columns are demanded only when updateUI
			// turned them on.
			String mask = getMask(i);
			TabError[] e = isIncompletAll(i, mask);
			for ( int ii=0; e!=null && ii < e.length; ii++)
				err_list.add_msg( new CHValid_Msg("incomplet",
						e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));					
		}
		
		
		return err_list;
	}

	/**
	 * Produces one character per column, R for visible and - for hidden, for example RRR-R-RRRR--R
	 * when VAT is off.
	 */
	private String getMask( int nRow)
	{
		StringBuffer mask = new StringBuffer("");
		for ( int i=0; i<cols.length ; i++)
			mask.append( cols[i].visible ? "R" : "-");		
		return mask.toString();
	}
}
