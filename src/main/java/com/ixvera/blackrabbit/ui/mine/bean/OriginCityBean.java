/*
 * Holds entries grouped under capital-letter keys, with one List field per letter; each element is
 * an ADTO holding a spell string, a country string and an Integer prefix. A caller picks a group
 * through that letter's getter, e.g. getS() for the entries filed under S, and then iterates its
 * ADTO items. The class has no logic beyond the accessors.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

public class OriginCityBean implements Serializable {
    /**
     * There are 22 letter fields and none for I, O, U or V, so a group under one of those letters
     * is not kept. Each list is null until set, so a letter with no entries may be null rather
     * than empty and needs a check before iterating.
     */
    private List<ADTO> A;
    private List<ADTO> B;
    private List<ADTO> C;
    private List<ADTO> D;
    private List<ADTO> E;
    private List<ADTO> F;
    private List<ADTO> G;
    private List<ADTO> H;
    private List<ADTO> J;
    private List<ADTO> K;
    private List<ADTO> L;
    private List<ADTO> M;
    private List<ADTO> N;
    private List<ADTO> P;
    private List<ADTO> Q;
    private List<ADTO> R;
    private List<ADTO> S;
    private List<ADTO> T;
    private List<ADTO> W;
    private List<ADTO> X;
    private List<ADTO> Y;
    private List<ADTO> Z;

    public List<ADTO> getA() {
        return A;
    }

    public void setA(List<ADTO> a) {
        // The setters store the given list reference itself, so later changes to that list show
        // through the matching getter.
        A = a;
    }

    public List<ADTO> getB() {
        return B;
    }

    public void setB(List<ADTO> b) {
        B = b;
    }

    public List<ADTO> getC() {
        return C;
    }

    public void setC(List<ADTO> c) {
        C = c;
    }

    public List<ADTO> getD() {
        return D;
    }

    public void setD(List<ADTO> d) {
        D = d;
    }

    public List<ADTO> getE() {
        return E;
    }

    public void setE(List<ADTO> e) {
        E = e;
    }

    public List<ADTO> getF() {
        return F;
    }

    public void setF(List<ADTO> f) {
        F = f;
    }

    public List<ADTO> getG() {
        return G;
    }

    public void setG(List<ADTO> g) {
        G = g;
    }

    public List<ADTO> getH() {
        return H;
    }

    public void setH(List<ADTO> h) {
        H = h;
    }

    public List<ADTO> getJ() {
        return J;
    }

    public void setJ(List<ADTO> j) {
        J = j;
    }

    public List<ADTO> getK() {
        return K;
    }

    public void setK(List<ADTO> k) {
        K = k;
    }

    public List<ADTO> getL() {
        return L;
    }

    public void setL(List<ADTO> l) {
        L = l;
    }

    public List<ADTO> getM() {
        return M;
    }

    public void setM(List<ADTO> m) {
        M = m;
    }

    public List<ADTO> getN() {
        return N;
    }

    public void setN(List<ADTO> n) {
        N = n;
    }

    public List<ADTO> getP() {
        return P;
    }

    public void setP(List<ADTO> p) {
        P = p;
    }

    public List<ADTO> getQ() {
        return Q;
    }

    public void setQ(List<ADTO> q) {
        Q = q;
    }

    public List<ADTO> getR() {
        return R;
    }

    public void setR(List<ADTO> r) {
        R = r;
    }

    public List<ADTO> getS() {
        return S;
    }

    public void setS(List<ADTO> s) {
        S = s;
    }

    public List<ADTO> getT() {
        return T;
    }

    public void setT(List<ADTO> t) {
        T = t;
    }

    public List<ADTO> getW() {
        return W;
    }

    public void setW(List<ADTO> w) {
        W = w;
    }

    public List<ADTO> getX() {
        return X;
    }

    public void setX(List<ADTO> x) {
        X = x;
    }

    public List<ADTO> getY() {
        return Y;
    }

    public void setY(List<ADTO> y) {
        Y = y;
    }

    public List<ADTO> getZ() {
        return Z;
    }

    public void setZ(List<ADTO> z) {
        Z = z;
    }

    /**
     * ADTO is the element type for every letter group; it is static, so it can be built without an
     * outer OriginCityBean instance.
     */
    public static class ADTO {

        /**
         * spell, country and prefix are stored as given; nothing checks that spell starts with the
         * letter of the list that holds the entry.
         */
        private String spell;
        private String country;
        /**
         * prefix is an Integer, so it holds no leading zeros: turned back into text, 86 reads as
         * "86", never "086".
         */
        private Integer prefix;

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public Integer getPrefix() {
            return prefix;
        }

        public void setPrefix(Integer prefix) {
            this.prefix = prefix;
        }
    }
}
