/*
 * Holds one bank entry read from data, with read-only getters for its two fields.
 */
package unnamed;

/**
 * A bank in the list of supported banks: its name and the address of its logo.
 */
public class BankInfo {
    private String bankName;
    private String bankImage;

    public String getBankName() {
        return bankName;
    }

    public String getBankImage() {
        return bankImage;
    }
}
