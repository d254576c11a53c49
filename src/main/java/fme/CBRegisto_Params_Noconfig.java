/*
 * Binds the Params page and sets started only when that page exists; it has no config methods, and
 * validar returns the list unchanged.
 */
package fme;

class CBRegisto_Params_Noconfig extends CBRegisto
{
	@Override
	public String getPagina() {return "Params";}
	
	Frame_Params PAG = null;

	CBRegisto_Params_Noconfig()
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
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		return err_list;
	}
	
	
}
