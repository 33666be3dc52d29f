/*
 * Turns a binding specification text into one BindingSpecification per ';'-separated item, in text
 * order, and looks up each "Converter=" option in the converters map given at construction.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.binding.converters.IValueConverter;
import com.renrovo.commons.common.IParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a binding specification text: bindings separated by ';', each
 * "TargetProperty=source.path[, TwoWay][, Converter=Name[:parameter]]". Converters are looked up by
 * name among the registered ones.
 */
public class BindingSpecificationParser implements IParser<List<BindingSpecification>> {
    private final Map<String, IValueConverter> converters;

    public BindingSpecificationParser(Map<String, IValueConverter> converters) {
        this.converters = converters;
    }

    @Override
    public List<BindingSpecification> parse(String content) {
        List<BindingSpecification> specs = new ArrayList<BindingSpecification>();
        if (content == null) {
            return specs;
        }
        // For "Text=user.name, TwoWay, Converter=Upper:x" this yields TargetPath "Text",
        // SourcePath "user.name", TwoWays true, the converter registered as "Upper" and
        // ConverterParameter "x".
        for (String item : content.split(";")) {
            String[] parts = item.split(",");
            int eq = parts[0].indexOf('=');
            // Items with no '=' or with nothing before it are skipped without a report, and so is
            // an empty item between two ';'.
            if (eq <= 0) {
                continue;
            }
            BindingSpecification spec = new BindingSpecification();
            spec.TargetPath = parts[0].substring(0, eq).trim();
            spec.SourcePath = parts[0].substring(eq + 1).trim();
            // Only TwoWay is matched regardless of case, unknown options are ignored, and a later
            // Converter option replaces an earlier one.
            for (int i = 1; i < parts.length; i++) {
                String option = parts[i].trim();
                if (option.equalsIgnoreCase("TwoWay")) {
                    spec.TwoWays = true;
                } else if (option.startsWith("Converter=")) {
                    String name = option.substring("Converter=".length());
                    int colon = name.indexOf(':');
                    // The converter name is trimmed, but the parameter after ':' is kept exactly
                    // as written.
                    if (colon >= 0) {
                        spec.ConverterParameter = name.substring(colon + 1);
                        name = name.substring(0, colon);
                    }
                    spec.Converter = converters.get(name.trim());
                }
            }
            specs.add(spec);
        }
        return specs;
    }
}
