/*
 * Table model behind the "LocInv" page's grid of investment locations, where each row holds a
 * local number, zone, parcel number, description, support, commitment dates, municipality and
 * parish. The constructor binds to that page, builds the columns through updateUI and loads the
 * rows. The _filter_populate methods narrow a shared lookup table before filling a combo. They
 * base the filter on the row's codes and on the promoter type and location area held in CBData.
 * on_update keeps each hidden code column in step with its visible description column, and validar
 * gathers the row errors into one group.
 */
package fme;

class CBTabela_predios extends CBTabela {

    @Override
    public String getPagina() {
        return "LocInv";
    }
    /**
     * Stays null when the page registry has no "LocInv" page; the constructor then returns early
     * and leaves started false, so updateUI does nothing.
     */
    Frame_LocInv PAG = null;

    CBTabela_predios() {
        tag = "locais";
        PAG = (Frame_LocInv) fmeFrame.Paginas.getPage("LocInv");
        if (PAG == null) {
            return;
        }

        PAG.getJTable_predios().setName("predios_Tabela");
        PAG.getJScrollPane_preds().setName("predios_ScrollPane");

        // started must be true before updateUI(false) runs, because updateUI builds nothing while
        // it is false.
        started = true;
        PAG.getJTable_predios().addKeyListener(new TableKeyListener(this));

        updateUI(false);

        init_dados(14);
    }

    /**
     * The parish combo is limited to the row's municipality by filtering FreguesiasF1 on column 2.
     * With no municipality code, clear_combo is called instead of filtering. The row's current
     * parish code is passed on when the combo is populated.
     */
    void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row) {
        String freguesia = getColValue("freguesia", row);
        String concelho = getColValue("concelho", row);
        if (concelho.length() == 0) {
            CTabelas.FreguesiasF1.clear_combo();
        } else {
            CTabelas.FreguesiasF1.set_filter(2, concelho);
        }
        CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
    }

    /**
     * Blanks both the description code and its text on every row; the support columns are left as
     * they are.
     */
    public void clearDesc() {
        for (int i = 0; i < dados.size(); i++) {
            setColValue("desc_d", i, "");
            setColValue("desc", i, "");
        }
    }

    boolean temzif = false;
    void updateUI(boolean _zif) {
        if (started) {
            temzif = _zif;
            // desc, apoio, concelho and freguesia are code columns with a null title and a false
            // flag. Each is followed by its _d column with a title, and on_update copies values
            // between the two.
            cols = new CHTabColModel[13];
            cols[0] = new CHTabColModel("n_local", "<html>Local</html>" , true, true, true, CFLib.VLD_INT);
            cols[1] = new CHTabColModel("zona_homogenea", "<html>Zona Homógenea</html>" , true, true, true, null);
            cols[2] = new CHTabColModel("n_parc", "<html>N.º Parcelário</html>" , true, true, true, CFLib.VLD_INT);
            cols[3] = new CHTabColModel("desc", null, true, true, false, null);
            cols[4] = new CHTabColModel("desc_d", "Descrição" , true, true, true, null);
            cols[5] = new CHTabColModel("apoio", null, true, true, false, null);
            cols[6] = new CHTabColModel("apoio_d", "Apoio" , true, true, true, null);
            cols[7] = new CHTabColModel("data_i", "<html>Data início do<br>compromisso</html>" , true, true, true, CFLib.VLD_DATA);
            cols[8] = new CHTabColModel("data_f", "<html>Data fim do<br>compromisso</html>" , true, true, true, CFLib.VLD_DATA);
            cols[9] = new CHTabColModel("concelho",  null, true, true, false, null);
            cols[10] = new CHTabColModel("concelho_d", "Concelho" , true, true, true, null);
            cols[11] = new CHTabColModel("freguesia", null, true, true, false, null);
            cols[12] = new CHTabColModel("freguesia_d", "Freguesia" , true, true, true, null);
            init_handler(PAG.getJTable_predios());
            handler.width = PAG.getJScrollPane_preds().getWidth();

            // The indices in add_col count displayed columns, not model columns. For example,
            // index 3 is Descrição (model column 4) and index 8 is Freguesia (model column 12).
            // Index 3 is also where the component heading starts; it spans the six columns 3 to 8
            // above their own labels.
            ui = new GroupableTableHeaderUI();
            ui.setH(5, PAG.getJTable_predios());

            ui.add_col(0, 0, 1, 5, "<html>Nº<br>Local</html>");
            ui.add_col(1, 0, 1, 5, "<html>Zona Homogénea</html>");
            ui.add_col(2, 0, 1, 5, "<html>N.º Parcelário</html>");
            ui.add_col(3, 0, 6, 2, "<html>COMPONENTE AGRO e SILVO AMBIENTAL a beneficiar pelo investimento não produtivo</html>");
            ui.add_col(3, 2, 1, 3, "<html>Descrição</html>");
            ui.add_col(4, 2, 1, 3, "<html>Apoio</html>");
            ui.add_col(5, 2, 1, 3, "<html>Data início do<br>compromisso</html>");
            ui.add_col(6, 2, 1, 3, "<html>Data fim do<br>compromisso</html>");
            ui.add_col(7, 2, 1, 3, "<html>Concelho</html>");
            ui.add_col(8, 2, 1, 3, "<html>Freguesia</html>");

            PAG.getJTable_predios().getTableHeader().setUI(ui);

            // The handler is set up with model indices, so the combos sit on the _d columns 4, 6,
            // 10 and 12. Only the municipality combo uses set_col_comboS with the plain Concelhos
            // table, and no _filter_populate method exists for it.
            handler.set_col_text(0, 0.06, "C");
            handler.set_col_text(1, 0.20, "C");
            handler.set_col_text(2, 0.20, "C");
            handler.set_col_comboF(4, 0.15, null, CTabelas.descF1, 1, 150);
            handler.set_col_comboF(6, 0.60, null, CTabelas.apoioF1, 1, 750);
            handler.set_col_text(7, 0.15, "C");
            handler.set_col_text(8, 0.15, "C");
            handler.set_col_comboS(10, 0.15, null, CTabelas.Concelhos, 1, 150);
            handler.set_col_comboF(12, 0.15, null, CTabelas.FreguesiasF1, 1, 150);

        }
    }

    /**
     * Linear scan using exact string equality on n_local. It returns the first matching row, or -1
     * if no row matches or the table is empty.
     */
    public int findLocal(String loc) {
        for (int i = 0; i < dados.size(); i++) {
            if (getColValue("n_local", i).equals(loc)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a sixteen-character string of 0/1 digits for the support table, where character i is
     * filter[i]. Which flags are set depends on the promoter type ("01" or "02"), the row's
     * description code ("01" or "02") and the location area code. For example, promoter "02",
     * description "01" and area "02" set flags 10, 13 and 14, giving "0000000000100110".
     */
    void _filter_populate_apoio(SteppedComboBox cboFiltered, int row) {
        String tipologia_d = getColValue("desc_d", row);
        // All three values must be present; otherwise the filter is cleared rather than built from
        // partial data.
        if (!CBData.operacao.getByName("locarea").isEmpty()
            && !CBData.Promotor.getByName("tipoProm").isEmpty()
            && !getColValue("desc", row).equals("")) {
            int[] filter = new int[16];
            boolean baldio = CBData.Promotor.getByName("tipoProm").getStringValue().equals("01");
            boolean prod = CBData.Promotor.getByName("tipoProm").getStringValue().equals("02");
            String iti = CBData.operacao.getByName("locarea").getStringValue();
            boolean agro = getColValue("desc", row).equals("01");
            boolean silvo = getColValue("desc", row).equals("02");
            if (baldio && agro) {
                filter[15] = 1;
            } else if (baldio && silvo) {
                if (iti.equals("02") || iti.equals("03") || iti.equals("05")) {
                    filter[4] = 1;
                    filter[3] = 1;
                    filter[2] = 1;
                    filter[1] = 1;
                    filter[0] = 1;
                    if (iti.equals("03"))
                        filter[6] = 1;
                }
            } else if (prod && agro) {
                if (iti.equals("01"))
                    filter[13] = 1;
                if (iti.equals("02")) {
                    filter[14] = 1;
                    filter[13] = 1;
                    filter[10] = 1;
                }
                if (iti.equals("03") || iti.equals("04") || iti.equals("05") || iti.equals("06")) {
                    filter[14] = 1;
                    filter[12] = 1;
                    filter[11] = 1;
                    if (!iti.equals("06"))
                        filter[10] = 1;
                    if (iti.equals("03")) {
                        filter[7] = 1;
                    }
                }
                if (iti.equals("08") || iti.equals("09")) {
                    filter[12] = 1;
                    filter[11] = 1;
                    if (iti.equals("09"))
                        filter[9] = 1;
                }
                if (iti.equals("07")) {
                    filter[14] = 1;
                    filter[8] = 1;
                }
            } else if (prod && silvo) {
                filter[2] = 1;
                filter[1] = 1;
                filter[0] = 1;
                if (iti.equals("02") || iti.equals("03") || iti.equals("05") || iti.equals("06") || iti.equals("09"))
                    filter[3] = 1;
                if (iti.equals("02") || iti.equals("03") || iti.equals("05") || iti.equals("07"))
                    filter[4] = 1;
                if (iti.equals("03") || iti.equals("07"))
                    filter[6] = 1;
                if (iti.equals("08"))
                    filter[5] = 1;
            }
            StringBuilder sb = new StringBuilder();
            for (int i : filter) {
                sb.append(Integer.toString(i));
            }
            // The array always yields sixteen digits here, so this padding never adds anything.
            while (sb.length() < 2) {
                sb.insert(0, "0");
            }
            CTabelas.apoioF1.set_filterProd(2, sb.toString());
        } else {
            CTabelas.apoioF1.clear_combo();
        }
        CTabelas.apoioF1._populateComboBox(cboFiltered, tipologia_d);
    }

    /**
     * Encodes two flags as a number and then pads it to two digits for descF1. The units digit is
     * set when the area is in the first list and the tens digit when it is in the second. For
     * example, a promoter of type "02" with area "02" gives 11, so "11"; with area "01" it gives
     * 1, so "01". A promoter of type "01" with area "03" gives "10", and an area in neither list
     * gives "00".
     */
    void _filter_populate_desc(SteppedComboBox cboFiltered, int row) {
        String tipologia_d = getColValue("desc_d", row);
        if (!CBData.operacao.getByName("locarea").isEmpty()
            && !CBData.Promotor.getByName("tipoProm").isEmpty()) {
            long filter = 0;
            boolean baldio = CBData.Promotor.getByName("tipoProm").getStringValue().equals("01");
            boolean prod = CBData.Promotor.getByName("tipoProm").getStringValue().equals("02");
            String iti = CBData.operacao.getByName("locarea").getStringValue();
            if (baldio) {
                String[] itis = new String[] { "02", "05" };
                for (String s : itis) {
                    if (s.equals(iti)) {
                        filter += 1;
                        break;
                    }
                }
                String[] itis2 = new String[] { "02", "03", "05" };
                for (String s : itis2) {
                    if (s.equals(iti)) {
                        filter += 10;
                        break;
                    }
                }
            } else if (prod) {
                String[] itis = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09" };
                for (String s : itis) {
                    if (s.equals(iti)) {
                        filter += 1;
                        break;
                    }
                }
                String[] itis2 = new String[] { "02", "03", "04", "05", "06", "07", "08", "09" };
                for (String s : itis2) {
                    if (s.equals(iti)) {
                        filter += 10;
                        break;
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(filter);
            // Padding matters here because filters 0 and 1 print as a single digit.
            while (sb.length() < 2) {
                sb.insert(0, "0");
            }
            CTabelas.descF1.set_filterProd(2, sb.toString());
        } else {
            CTabelas.descF1.clear_combo();
        }
        CTabelas.descF1._populateComboBox(cboFiltered, tipologia_d);
    }

    /**
     * Each branch translates between a code and its description through the matching lookup table.
     * The column index 0 or 1 selects which side is searched and which is returned.
     */
    @Override
    void on_update(String colname, int nRow, String v) {
        if (colname.equals("concelho_d")) {
            String concelho = CTabelas.Concelhos.lookup(1, v, 0);
            // The parish is reset only when the municipality code actually changes, so picking the
            // same municipality again keeps the parish. The recursive call with "concelho" matches
            // none of the branches here, so it only reaches the repaint.
            if (!concelho.equals(getColValue("concelho", nRow))) {
                setColValue("concelho", nRow, concelho);
                setColValue("freguesia_d", nRow, "");
                setColValue("freguesia", nRow, "");
                on_update("concelho", nRow, concelho);
            }
        }
        if (colname.equals("desc")) {
            String desc_d = CTabelas.desc.lookup(0, v, 1);
            setColValue("desc_d", nRow, desc_d);
        }
        if (colname.equals("desc_d")) {
            String desc = CTabelas.desc.lookup(1, v, 0);
            setColValue("desc", nRow, desc);
        }
        if (colname.equals("apoio_d")) {
            String apoio = CTabelas.apoio.lookup(1, v, 0);
            setColValue("apoio", nRow, apoio);
        }
        if (colname.equals("apoio")) {
            String apoio_d = CTabelas.apoio.lookup(0, v, 1);
            setColValue("apoio_d", nRow, apoio_d);
        }
        if (colname.equals("freguesia_d")) {
            String freguesia = CTabelas.FreguesiasF1.lookup(1, v, 0);
            setColValue("freguesia", nRow, freguesia);
        }
        if (colname.equals("freguesia")) {
            String freguesia_d = CTabelas.Freguesias.lookup(0, v, 1);
            setColValue("freguesia_d", nRow, freguesia_d);
        }
        handler.j.repaint();

    }

    /**
     * Stops editing through the handler before reading rows. A new error group is created when
     * none is passed in, so callers can either chain groups or start one.
     */
    CHValid_Grp validar(CHValid_Grp err_list) {
        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this,"Identificação das locais alvo de investimentos não produtivos");
        }

        if (isEmpty()) {
            err_list.add_msg(new CHValid_Msg("localInv","Lista vazia"));
        }

        for (int i=0;i<dados.size();i++) {
            String loci = getColValue("n_local",i);
            // j starts at i, so each row is compared with itself and each pair of rows sharing a
            // local is compared once. The message names the later row j and the earlier row i. For
            // example, if rows 1 and 3 share a local but differ in apoio, the message reads "Linha
            // 3: Apoio diferente do indicado na linha 1". With three rows for one local, row 3 is
            // checked against both earlier rows, so one difference can give two messages.
            for (int j=i;j<dados.size();j++) {
                String locj = getColValue("n_local",j);
                if (loci.equals(locj)) {
                    if (!isEqual("zona_homogenea",i,j))
                        err_list.add_msg(new CHValid_Msg("zone","Linha "+(j+1)+": "+"Zona homogénea diferente do indicado na linha "+(i+1)+" para o local "+locj));
                    if (!isEqual("desc",i,j))
                        err_list.add_msg(new CHValid_Msg("desc","Linha "+(j+1)+": "+"Descrição diferente do indicado na linha "+(i+1)+" para o local "+locj));
                    if (!isEqual("apoio",i,j))
                        err_list.add_msg(new CHValid_Msg("apoio","Linha "+(j+1)+": "+"Apoio diferente do indicado na linha "+(i+1)+" para o local "+locj));
                    if (!isEqual("data_i",i,j))
                        err_list.add_msg(new CHValid_Msg("data_i","Linha "+(j+1)+": "+"Data de início diferente do indicado na linha "+(i+1)+" para o local "+locj));
                    if (!isEqual("data_f",i,j))
                        err_list.add_msg(new CHValid_Msg("data_f","Linha "+(j+1)+": "+"Data de fim diferente do indicado na linha "+(i+1)+" para o local "+locj));

                }
            }
            // Only over-long date strings are flagged here; a value of ten characters or fewer
            // passes this check.
            if (getColValue("data_i", i).length()>10) {
                err_list.add_msg(new CHValid_Msg("data_i", "Linha "+(i+1)+": "+"Data de início do compromisso incorrecta"));
            }
            if (getColValue("data_f", i).length()>10) {
                err_list.add_msg(new CHValid_Msg("data_f", "Linha "+(i+1)+": "+"Data de fim do compromisso incorrecta"));
            }
            // The mask has one character per column, "R" for a visible column and "-" otherwise,
            // and it is handed to isIncompletAll together with the row.
            String mask = getMask(i);
            TabError[] e = isIncompletAll(i,mask);
            for (int ii = 0; e!=null && ii < e.length; ii++) {
                // The %L, %T and %o placeholders are passed to TabError.msg, which fills them in;
                // the row and column from each error travel with the message.
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
            }
        }

        return err_list;
    }

    /**
     * Compares the raw string values of one column in two rows, so codes must match exactly.
     */
    private boolean isEqual(String f1, int r1, int r2) {
        return getColValue(f1,r1).equals(getColValue(f1,r2));
    }

    private String getMask(int nRow) {
        StringBuffer mask = new StringBuffer("");
        for (int i=0;i<cols.length;i++) {
            mask.append(cols[i].visible?"R":"-");
        }
        return mask.toString();
    }
}
