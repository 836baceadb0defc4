/* Part of the one-key mobile-number login SDK that the tree lacks: the service that confirms the number. */
package unnamed;

public enum ZzxEnvironment {
    ZZX("zzx", "本机号码认证"),
    CUCC("cucc", "中国联通");

    private final String code;
    private final String displayName;

    ZzxEnvironment(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
