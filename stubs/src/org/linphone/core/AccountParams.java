// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

/** The settings of an account, kept as given. */
public class AccountParams {
    private Address identityAddress;
    private Address serverAddress;
    private Address[] routesAddresses = new Address[0];
    private String internationalPrefix;
    private boolean dialEscapePlusEnabled;
    private boolean registerEnabled;
    private int avpfRrInterval;
    private int expires = 3600;

    public Address getIdentityAddress() { return identityAddress; }
    public void setIdentityAddress(Address address) { identityAddress = address; }
    public Address getServerAddress() { return serverAddress; }
    public void setServerAddress(Address address) { serverAddress = address; }
    public Address[] getRoutesAddresses() { return routesAddresses; }
    public void setRoutesAddresses(Address[] addresses) { routesAddresses = addresses; }
    public String getInternationalPrefix() { return internationalPrefix; }
    public void setInternationalPrefix(String prefix) { internationalPrefix = prefix; }
    public boolean isDialEscapePlusEnabled() { return dialEscapePlusEnabled; }
    public void setDialEscapePlusEnabled(boolean enabled) { dialEscapePlusEnabled = enabled; }
    public boolean isRegisterEnabled() { return registerEnabled; }
    public void setRegisterEnabled(boolean enabled) { registerEnabled = enabled; }
    public int getAvpfRrInterval() { return avpfRrInterval; }
    public void setAvpfRrInterval(int interval) { avpfRrInterval = interval; }
    public int getExpires() { return expires; }
    public void setExpires(int expires) { this.expires = expires; }

    /** The identity's domain. */
    public String getDomain() {
        return identityAddress != null ? identityAddress.getDomain() : null;
    }
}
