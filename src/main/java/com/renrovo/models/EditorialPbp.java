package com.renrovo.models;

/**
 * The body of an editorial comment entry (timeline type "com").
 */
public class EditorialPbp extends GenericPbp {
}
