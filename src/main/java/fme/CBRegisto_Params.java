/*
 * Binds the Params page and sets started only when that page exists; on_update and validar do
 * nothing here. The mount_config_2 and mount_config_3 methods set CBData.medida and call
 * fmeMain.reconfig with a parameter file and a configuration picked from a table.
 */
package fme;

class CBRegisto_Params extends CBRegisto
{
	@Override
	public String getPagina() {return "Params";}
	
	Frame_Params PAG = null;
	
	public boolean fullForm = false; 
	
	CBRegisto_Params()
	{
		tag = "Params";

		PAG = (Frame_Params) fmeFrame.Paginas.getPage("Params");
		if (PAG==null) {
			return;
		}
				
		started = true;
	}

	@Override
	void on_update(String tag) 
	{
	}

	void mount_config()	{
	}	
	
	/**
	 * agri exp. ent. gestao
	 **/
	void mount_config_2()	
	{ 
		// With i fixed at 0, medida takes the first ext entry and reconfig receives null for the
		// configuration file.
		int i = 0;
		String [] ext  = { "", "11e", "11g", ""  };	
		String[] cfg = { null, "fme-agroexp.xml", "fme-entgest.xml", null};
		 
		CBData.medida= ext[i];
		fmeMain.reconfig("cfg-param2.xml", cfg[i]);
	}	
		
		
	/**
	 * jovem
	 **/
	void mount_config_3()	{ 
		int i = 0;
		String []ext = {"", "11j", "", "11x"};	
		String[] cfg = {null, "fme-jovem.xml", null, "fme-jovemexp.xml"};
		
		CBData.medida= ext[i];
		fmeMain.reconfig("cfg-param3.xml", cfg[i]);
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		return err_list;
	}
	
	
}
