/*
 * Builds text shaped like name:{[tag:value][tag:value]}: each put appends one bracketed pair and
 * returns this for chaining, and toString adds the closing brace.
 */
package com.ralvivan;

public class NamedDumpBuilder {
    StringBuilder builder;

    public NamedDumpBuilder(String name) {
        builder = new StringBuilder();

        // A null name gives the output a bare ":{" prefix.
        if (name == null)
            name = "";

        builder.append(new StringBuilder(name).append(":{").toString());
    }

    public NamedDumpBuilder put(String tag, String t) {
        // Values are concatenated, so null prints as null: put("n", (Integer) null) appends
        // [n:null].
        builder.append("[" + tag + ":" + t + "]");
        return this;
    }

    public NamedDumpBuilder put(String tag, Integer t) {
        builder.append("[" + tag + ":" + t + "]");
        return this;
    }

    public NamedDumpBuilder put(String tag, Long t) {
        builder.append("[" + tag + ":" + t + "]");
        return this;
    }

    public NamedDumpBuilder put(String tag, Boolean t) {
        builder.append("[" + tag + ":" + t + "]");
        return this;
    }

    // Closes the dump; the builder is released and cannot be used afterwards.
    @Override
    public String toString() {
        builder.append("}");
        String strOut = builder.toString();
        builder = null;
        return strOut;
    }
}
