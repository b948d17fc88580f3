// Stand-in for Forge's ForgeConfigSpec: config values kept in a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    // Reads the file, puts defaults where a value is missing or invalid, and writes it back
    public void load(Path path) {
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file = CommentedFileConfig.of(path, TomlFormat.instance());
        file.load();
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(file.get(value.path)))
                file.set(value.path, value.defaults.get());
            file.setComment(value.path, value.comment);
        }
        save();
    }

    public void save() {
        file.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, Supplier<List<? extends T>> defaults, Predicate<Object> elementValidator) {
            ConfigValue<List<? extends T>> value = new ConfigValue<>(path, comment, defaults,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final Supplier<T> defaults;
        private final Predicate<Object> validator;
        private ForgeConfigSpec spec;

        ConfigValue(String path, String comment, Supplier<T> defaults, Predicate<Object> validator) {
            this.path = path;
            this.comment = comment;
            this.defaults = defaults;
            this.validator = validator;
        }

        /**
         * Reads the file on every call with no cache like Forge's, and needs load first; Forge
         * throws IllegalStateException when read before loading.
         */
        public T get() {
            return spec.file.get(path);
        }

        public void set(T value) {
            spec.file.set(path, value);
        }
    }
}
