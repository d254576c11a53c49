/*
 * Holds the VAT regime answers given on the "IdPromotor" page: a six-option regime group, a
 * single-option "iva" flag and two percentage fields bound to one text widget. isIva derives
 * whether VAT applies from the regime and the flag. on_update copies the regime into Doc1 and
 * pushes isIva to CBData.qinv after every change. clear hides the rate field, and validar only
 * asks for a rate while that field is visible.
 */
package fme;

class CBRegisto_RegimeIva extends CBRegisto {
    @Override
    public String getPagina () {return "IdPromotor";}
    Frame_IdPromotor    PAG = null;
    // **********************************
    // *                                *
    // * C L A S S   R E G I S T R Y    *
    // *                                *
    // **********************************
    CBRegisto_RegimeIva ()
        {
        super ();
        tag     = "RegimeIva";
        PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage ("IdPromotor");
        if (PAG == null) return;
        started = true;
        // taxa and pro_rata, added further down, are both bound to the same getJTextField_Taxa
        // widget.
        Campos.add (new CHCampo_Text ("taxa"       , PAG.getJTextField_Taxa()        , CFLib.VLD_PERC            , this));
        String [] opt1 = {"0", "1", "2", "3", "4", "5"};
        CHCampo_Opt iva = new CHCampo_Opt ("regime_iva"    , opt1, this);
        iva.addComponent (PAG.getJCheckBox_AR ());
        iva.addComponent (PAG.getJCheckBox_RN ());
        iva.addComponent (PAG.getJCheckBox_PR ());
        iva.addComponent (PAG.getJCheckBox_art2 ());
        iva.addComponent (PAG.getJCheckBox_art9 ());
        iva.addComponent (PAG.getJCheckBox_art53());
        iva.dummy = PAG.jCheckBox_IvaClear;
        Campos.add (iva);
        String [] opt2 = {"1"};
        // The iva variable is reused for the second group, a single checkbox with the value "1".
        iva = new CHCampo_Opt ("iva"    , opt2, this);
        iva.addComponent (PAG.getJCheckBox_np ());
        iva.dummy = PAG.jCheckBox_ivaClear;
        Campos.add (iva);
        // Taxa do IVA (Pro-rata)
        // ======================
        Campos.add (new CHCampo_Text ("pro_rata"  , PAG.getJTextField_Taxa(), CFLib.VLD_PERC, this));
        }
    /**
     * Returns false whenever the "iva" flag is set, and otherwise true only for regime "0", "2" or
     * "4". For example, regime "2" gives true, regime "1" or an empty regime gives false.
     */
    public boolean isIva ()
        {
        // regime_iva "0" | "2" | "4" --> IVA, excepto se "iva" estiver assinalado
        // ==================================
        if (getByName ("iva").isEmpty() == false) return false;
        return getByName ("regime_iva").v.equals("0") || getByName ("regime_iva").v.equals("2") || getByName ("regime_iva").v.equals("4");
        }
    // **********************************************
    // *                                            *
    // * Inicializacao do registo                   *
    // * => a taxa fica escondida por omissao       *
    // *                                            *
    // **********************************************
    @Override
    void clear ()
        {
        super.clear ();
        // Hidden after super.clear, so a reset always ends with the rate field and its label
        // hidden, which also switches off validar's rate check.
        PAG.getJTextField_Taxa().setVisible (false);
        PAG.getJLabel_Taxa ()   .setVisible (false);
        }
    // **********************************************
    // *                                            *
    // * Tratamento das validacoes e actualizacoes  *
    // *       [na Interface do utilizador]         *
    // **********************************************
    @Override void on_update (String tag)
        {
        // VALIDACAO E ACTUALIZACAO DA INTERFACE (DEPENDENCIAS)
        // ****************************************************
        if (tag.equalsIgnoreCase ("regime_iva"))
            {
            if (CBData.Doc1.started)
                {
                String iva = "0";
                // doc_3011 follows only the regime value and, unlike isIva, does not look at the
                // "iva" flag.
                if (getByName(tag).v.equals ("0") || getByName(tag).v.equals ("2") || getByName(tag).v.equals ("4")) iva = "1";
                CBData.Doc1.getByName ("doc_3011")      .setStringValue (iva);
                }
            }
        // Runs for every changed tag, not just regime_iva, so qinv always sees the current isIva
        // result.
        CBData.qinv.updateUI (isIva());
        }
    // **********************************************
    // *                                            *
    // * Validacao do registo                       *
    // *                                            *
    // **********************************************
    CHValid_Grp validar (CHValid_Grp err_list)
        {
        if (err_list == null) err_list = new CHValid_Grp (this, "Enquadramento do Regime do IVA");
        extract();
        // Reported only when neither a regime nor the "iva" flag is chosen.
        if (getByName ("regime_iva").isEmpty() && getByName ("iva").isEmpty())   err_list.add_msg (new CHValid_Msg ("regime_iva",  "Tem que escolher o regime de IVA - %o"));
        // The rate is required only while its text field is visible.
        if (PAG.getJTextField_Taxa().isVisible() && PAG.getJTextField_Taxa().getText().isEmpty())
            err_list.add_msg (new CHValid_Msg ("regime_iva",  "Tem indicar a taxa do IVA - %o"));
        return err_list;
        }
}
