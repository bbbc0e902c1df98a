// Stand-in for Forge's ForgeConfigSpec: keys with comment, range and default; get() gives the default.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    public final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /** The comment goes to the next value defined. */
        public Builder comment(String comment) { this.comment = comment; return this; }
        /**
         * Here min and max only become the range text; Forge also checks loaded values against
         * them and resets out-of-range ones, and this stub loads no values.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, comment, "Range: " + min + " ~ " + max, defaultValue)); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(path, comment, "Range: " + min + " ~ " + max, defaultValue)); }
        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, comment, null, defaultValue)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        public final String path, comment, range;
        private final T defaultValue;

        ConfigValue(String path, String comment, String range, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.range = range;
            this.defaultValue = defaultValue;
        }

        public T get() { return defaultValue; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, String range, int value) { super(path, comment, range, value); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, String range, double value) { super(path, comment, range, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, String range, boolean value) { super(path, comment, range, value); }
    }
}
