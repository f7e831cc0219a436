/*
 * Plain holder without Room annotations, so no table backs it despite its package. It keeps a set
 * of string fields and a list of TurnImgBean entries, and each entry carries a string-to-string
 * map.
 */
package com.quavavel.ob2s2.data.db.entity;

import java.util.HashMap;
import java.util.List;

public class UserCenterEntity {
    private String id;
    private String nn;
    private String hp;
    private String iv;
    private String vm;
    private String un;
    private String vl;
    private String hu;
    /**
     * Stays null until setTurn is called; nothing here creates an empty list.
     */
    private List<TurnImgBean> turn;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNn() { return nn; }
    public void setNn(String nn) { this.nn = nn; }
    public String getHp() { return hp; }
    public void setHp(String hp) { this.hp = hp; }
    public String getIv() { return iv; }
    public void setIv(String iv) { this.iv = iv; }
    public String getVm() { return vm; }
    public void setVm(String vm) { this.vm = vm; }
    public String getUn() { return un; }
    public void setUn(String un) { this.un = un; }
    public String getVl() { return vl; }
    public void setVl(String vl) { this.vl = vl; }
    public String getHu() { return hu; }
    public void setHu(String hu) { this.hu = hu; }
    public List<TurnImgBean> getTurn() { return turn; }
    public void setTurn(List<TurnImgBean> turn) { this.turn = turn; }

    /**
     * Static, so an entry can exist without an enclosing UserCenterEntity.
     */
    public static class TurnImgBean {
        private String type;
        private String tag;
        /**
         * Declared as HashMap rather than Map, so the setter accepts only a HashMap or a subclass
         * of it.
         */
        private HashMap<String, String> par;
        private String imgs;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        public HashMap<String, String> getPar() { return par; }
        public void setPar(HashMap<String, String> par) { this.par = par; }
        public String getImgs() { return imgs; }
        public void setImgs(String imgs) { this.imgs = imgs; }
    }
}
