package app.cast;

public final class RegistryHolder {

    public RegistryHolder(OptionsHolder opt) {

    }
}
