/*
 * Holds the reference tables as static fields, each read from its resource file when the class is
 * first used. CHCampo_Combo looks a table up by its field name through reflection, so renaming a
 * field breaks every combo that names it.
 */
package fme;

/** As tabelas de referencia do formulario; cada gemea "F1" tem o seu proprio filtro. */
class CTabelas
{
	/**
	 * A missing resource file throws IllegalStateException during class loading, so no table in
	 * this class can be used.
	 */
	static CTabela Distritos = new CTabela("distritos");
	static CTabela Concelhos = new CTabela("concelhos");
	/**
	 * Reads the same file as Concelhos but is a separate object, so a filter set on one leaves the
	 * other's rows untouched.
	 */
	static CTabela ConcelhosF1 = new CTabela("concelhos");
	static CTabela NUTS_II = new CTabela("nuts_ii");
	static CTabela NUTS_III = new CTabela("nuts_iii");
	static CTabela Freguesias = new CTabela("freguesias");
	static CTabela FreguesiasF1 = new CTabela("freguesias");
	static CTabela Beneficiario = new CTabela("beneficiario");
	static CTabela Cae = new CTabela("cae");
	static CTabela Estado_civil = new CTabela("estado_civil");
	static CTabela locarea = new CTabela("iti");
	static CTabela _itiF1 = new CTabela("iti");
	static CTabela desc = new CTabela("desc");
	static CTabela descF1 = new CTabela("desc");
	static CTabela apoio = new CTabela("apoio");
	static CTabela apoioF1 = new CTabela("apoio");
	static CTabela inp = new CTabela("despesa");
	static CTabela inpF1 = new CTabela("despesa");
	static CTabela UniExp = new CTabela("unidades");
	static CTabela Iva = new CTabela("iva");
	/**
	 * Built with the empty constructor, so it has no rows and every lookup returns "" until rows
	 * are added.
	 */
	static CTabela N_Local2 = new CTabela();
}
