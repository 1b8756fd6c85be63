/*
 * Registers a ParseObject subclass for the Tracks class, with no typed accessors.
 */
package app.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Tracks") public class TracksObject extends ParseObject {}
