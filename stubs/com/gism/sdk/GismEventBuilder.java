/*
 * Stand-in for the Ali (Gism) ad SDK's event builder: build() gives the event as text.
 */
package com.gism.sdk;

public class GismEventBuilder {
    private final StringBuilder event;

    private GismEventBuilder(String name) {
        event = new StringBuilder(name);
    }

    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder("register");
    }

    public static GismEventBuilder onPayEvent() {
        return new GismEventBuilder("pay");
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        return add(success);
    }

    public GismEventBuilder registerType(String type) {
        return add(type);
    }

    public GismEventBuilder isPaySuccess(boolean success) {
        return add(success);
    }

    public GismEventBuilder payAmount(float amount) {
        return add(amount);
    }

    private GismEventBuilder add(Object value) {
        event.append(' ').append(value);
        return this;
    }

    public String build() {
        return event.toString();
    }
}
