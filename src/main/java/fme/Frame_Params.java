package fme;

/** Pagina dos parametros do formulario. */
class Frame_Params extends DefaultFrame
{
	Frame_Params()
	{
		// This page has no fields of its own; only the title is set.
		super("Parâmetros", 100);
	}
}
