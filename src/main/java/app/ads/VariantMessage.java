/*
 * Builder whose starting message is the FormatMessage default when given 1, otherwise the
 * ParamsMessage default.
 */
package app.ads;

public final class VariantMessage extends ProtoLiteBuilder implements ProtoLiteView {
    public VariantMessage(int nullOrBlank) {
        super(nullOrBlank != 1 ? ParamsMessage.getDefaultInstance() : FormatMessage.getDefaultInstance());
    }
}
