package com.renrovo.commons.binding;

import com.renrovo.commons.binding.converters.IValueConverter;

/**
 * One binding of a specification text: target property path, source path, direction, converter.
 */
public class BindingSpecification {
    public String TargetPath;
    public String SourcePath;
    public boolean TwoWays;
    public IValueConverter Converter;
    public String ConverterParameter;
}
