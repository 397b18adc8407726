package com.selrovel.core.data.remote.metadata;

/** The user's password health as the server keeps it for the account (and its company profile). */
public class UserData {
    private String userUuid;
    private Security security;
    private String companyUuid;

    public String getUserUuid() { return userUuid; }
    public void setUserUuid(String userUuid) { this.userUuid = userUuid; }
    public Security getSecurity() { return security; }
    public void setSecurity(Security security) { this.security = security; }
    public String getCompanyUuid() { return companyUuid; }
    public void setCompanyUuid(String companyUuid) { this.companyUuid = companyUuid; }
}
