package com.selrovel.core.data.remote.metadata;

/**
 * The password health of the vault's logins: how many there are, how many are weak, reused or old,
 * and the score (the share of logins that are not weak, in percent).
 */
public class Security {
    private int all;
    private int weakPasswords;
    private int reusedPasswords;
    private int oldPasswords;
    private Float score;

    public int getAll() { return all; }
    public void setAll(int all) { this.all = all; }
    public int getWeakPasswords() { return weakPasswords; }
    public void setWeakPasswords(int weakPasswords) { this.weakPasswords = weakPasswords; }
    public int getReusedPasswords() { return reusedPasswords; }
    public void setReusedPasswords(int reusedPasswords) { this.reusedPasswords = reusedPasswords; }
    public int getOldPasswords() { return oldPasswords; }
    public void setOldPasswords(int oldPasswords) { this.oldPasswords = oldPasswords; }
    public Float getScore() { return score; }
    public void setScore(Float score) { this.score = score; }

    /** The counts under the names the audit screen's badges read. */
    public int getTotalAccounts() { return all; }
    public int getWeakAccounts() { return weakPasswords; }
    public int getReusedAccounts() { return reusedPasswords; }
    public int getOldAccounts() { return oldPasswords; }
}
