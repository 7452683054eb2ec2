// Forge stand-in: a config's entries, kept in a TOML file by night-config; a missing or invalid entry is corrected as Forge does.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads and saves the file once; Forge also watches it and reloads the values when it changes.
     */
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                value.load(config);
            }
            // Entries the spec doesn't define stay in the file; Forge's correction removes them.
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                                                                      Predicate<Object> elementValidator) {
            ConfigValue<List<? extends T>> value = new ConfigValue<>(path, comment,
                    stored -> stored instanceof List<?> list && list.stream().allMatch(elementValidator),
                    stored -> {
                        List<?> valid = stored instanceof List<?> list ? list.stream().filter(elementValidator).toList() : List.of();
                        return valid.isEmpty() ? defaultValue : valid;
                    });
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final Predicate<Object> validator;
        private final UnaryOperator<Object> corrector;
        private T value;

        ConfigValue(String path, String comment, Predicate<Object> validator, UnaryOperator<Object> corrector) {
            this.path = path;
            this.comment = comment;
            this.validator = validator;
            this.corrector = corrector;
        }

        @SuppressWarnings("unchecked")
        void load(CommentedFileConfig config) {
            Object stored = config.get(path);
            if (!validator.test(stored)) {
                stored = corrector.apply(stored);
                config.set(path, stored);
            }
            if (comment != null) {
                config.setComment(path, comment);
            }
            value = (T) stored;
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }
    }
}
