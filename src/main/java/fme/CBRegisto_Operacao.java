/*
 * Holds the LocInv page's fields: the area combo, the investment total and the start and end
 * dates. When a date is edited, on_update works out a year range from the two dates. It passes
 * that range to CBData.mob.updateUI and then asks CBData.qinv to recompute the total. When the
 * area changes, it clears descriptions in CBData.preds and expenses in CBData.qinv. validar checks
 * the two dates and validar2 checks the area, each adding messages to a group.
 */
package fme;

class CBRegisto_Operacao extends CBRegisto
{
	@Override
	public String getPagina() {return "LocInv";}
	
	Frame_LocInv PAG = null;
	
	String prevloc = "";
	
	/**
	 * If the LocInv page is missing, the constructor returns before setting started or adding any
	 * field.
	 */
	CBRegisto_Operacao()
	{
		tag = "Operacao";
	
		PAG = (Frame_LocInv) fmeFrame.Paginas.getPage("LocInv");
		if (PAG==null) {
			return;
		}
		
		started = true;
		
		Campos.add( new CHCampo_Combo("locarea", "_itiF1", PAG.getJComboBox_locarea(), this) );
		Campos.add( new CHCampo_Text       ("invTotal", PAG.getJTextField_invTotal(), CFLib.VLD_VALOR_0));
		Campos.add( new CHCampo_Text       ("initInv",  PAG.getJTextField_initInv(), CFLib.VLD_DATA,this));
		Campos.add( new CHCampo_Text       ("endInv" ,  PAG.getJTextField_endInv(), CFLib.VLD_DATA,this));

	}
	
	
	/**
	 * Writes t as text into the invTotal field using _lib.to_string.
	 */
	void setInv(double t)
	{
		getByName("invTotal").setStringValue(_lib.to_string(t));
	}
	
	@Override
	String on_xml(String tag)
	{
		// Only locarea produces XML, built from the CTabelas.locarea table; any other tag yields
		// an empty string.
		if (tag.equals("locarea")) {return on_xml_d(tag, CTabelas.locarea);}
		
		return "";  	
	}
	@Override
	void on_update(String tag) 
	{		 
		if ( tag.equals("initInv") || tag.equals("endInv")) {
			// These defaults stay in force when either date is empty or longer than ten
			// characters.
			int ano_i = 2009;
			int ano_f = 2015;
			if (! getByName("initInv").isEmpty() && ! getByName("endInv").isEmpty() ) {
				if (getByName("initInv").v.length() <= 10 && getByName("endInv").v.length() <= 10) {
					// The year is the text before the first hyphen; for example, 2011-03-01 and
					// 2013-06-30 give the range 2011 to 2013.
					ano_i = (int)_lib.to_double( getByName("initInv").getStringValue().split("-")[0] );
					int temp_f = (int)_lib.to_double( getByName("endInv").getStringValue().split("-")[0] );
					// The end year only narrows the range, and only when it is below 2015 and not
					// before the start year as raised below; otherwise 2015 stays.
					if (temp_f<ano_f && temp_f>=Math.max(ano_i, 2007)) {
						ano_f = temp_f;
					}
					if (ano_i<2007) {
						ano_i = 2007;
					}
					// A start year after 2015 is lowered to 2015, so the range keeps one year.
					if (ano_i>ano_f) {
						ano_i = ano_f;
					}
				}
			}
			CBData.mob.updateUI(ano_i,ano_f);
			CBData.qinv.calcTotalInv();
		} 
		
		// prevloc stops a reselection of the same area from clearing data, so only a real change
		// clears descriptions and expenses.
		if (tag.equals("locarea") && ! getByName("locarea").getStringValue().equals(prevloc) ) {
			prevloc = getByName("locarea").getStringValue();
			CBData.preds.clearDesc();
			CBData.qinv.clearDesp();				
		}
		
	}

	/**
	 * Ten characters fit a yyyy-mm-dd date; an empty date or a longer value adds a message, and
	 * the group is created here when none is passed in.
	 */
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list==null) 
			err_list = new CHValid_Grp(this, "Investimento e Calendarização");
		
		if (getByName("initInv").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("initInv", "Data de início - %o"));
		}
		else {
			if (getByName("initInv").v.length() > 10) 
				err_list.add_msg(new CHValid_Msg("initInv", "Data de início do investimento incorrecta"));
		}
		
		if (getByName("endInv").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("endInv", "Data de conclusão - %o"));
		}
		else {
			if (getByName("endInv").v.length() > 10) 
				err_list.add_msg(new CHValid_Msg("endInv", "Data de conclusão do investimento incorrecta"));
		}
		
		return err_list;
	}
	
	/**
	 * Checks only that an area is chosen, creating its own group when none is passed in.
	 */
	CHValid_Grp validar2(CHValid_Grp err_list)
	{
		if (err_list==null) 
			err_list = new CHValid_Grp(this, "Localização da Área de Intervenção");
		
		if (getByName("locarea").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("locarea", "ITI - %o"));
		}
		return err_list;
	}
	
	
}
