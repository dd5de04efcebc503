/*
 * Loads crossword entries into a TSilang, either from a nested array indexed level, then entry,
 * then field, or from a JSON object. Each entry supplies answer text, clue text, two integers and
 * an orientation flag, passed to tts.add in that order. The constructor chosen decides whether
 * TSilang is built with its default or a size-by-size shape. The no-arg constructor leaves tts and
 * level null, so loading, getJumlah and getSize need one of the other constructors first.
 */
package com.dalviza.ttsislami;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerLevel {
    private TSilang tts;
    /**
     * Kept between JSON entries, so an entry whose orientation is neither recognised value reuses
     * the previous flag, or false for the first.
     */
    private boolean orientation;
    Object[][][] level;

    public ManagerLevel(){

    }
    public ManagerLevel(Object[][][] level) {
        tts = new TSilang();
        this.level = level;
    }

    public ManagerLevel(Object[][][] level,int size) {
        this.level = level;
        tts = new TSilang(size,size);
    }

    public void soalLoadJson(int jumlah){

    }
    /**
     * Fields 0 to 4 of each entry must be String, String, Integer, Integer, Boolean or the casts
     * throw ClassCastException. Calling again appends the same entries a second time.
     */
    public void Soal(int level_nomor){
        for(int i = 0;i<level[level_nomor].length;i++){
            tts.add(
                    (String)level[level_nomor][i][0],
                    (String)level[level_nomor][i][1],
                    (Integer)level[level_nomor][i][2],
                    (Integer)level[level_nomor][i][3],
                    (Boolean)level[level_nomor][i][4]
            );
        }
    }
    public void Soal10x10(int level_nomor){
        for(int i = 0;i<level[level_nomor].length;i++){
            tts.add(
                    (String)level[level_nomor][i][0],
                    (String)level[level_nomor][i][1],
                    (Integer)level[level_nomor][i][2],
                    (Integer)level[level_nomor][i][3],
                    (Boolean)level[level_nomor][i][4]
            );
        }
    }
    public TSilang Tts(){
        return tts;
    }
    /**
     * Counts levels in the array, not entries within one level.
     */
    public int getJumlah(){
        return level.length;
    }
    public int getSize(){
        return tts.size();
    }
    /**
     * A JSONException stops the loop, but entries already added to tts stay there.
     */
    public void soalJson(JSONObject jsonObject){
        try {
            JSONArray data = jsonObject.getJSONArray(null);

            for(int i=0;i<data.length();i++){
                JSONObject objek = data.getJSONObject(i);
                String OrValue = objek.getString("orientation");
                // "mendatar" sets true and "menurun" sets false, matching the Boolean field of the
                // array format.
                if("mendatar".equals(OrValue)){
                    orientation=true;
                }else if("menurun".equals(OrValue)){
                    orientation=false;
                }

                tts.add(
                        objek.getString("textJawaban"),
                        objek.getString("textPetunjuk"),
                        objek.getInt("rows"),
                        objek.getInt("colms"),
                        orientation
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
