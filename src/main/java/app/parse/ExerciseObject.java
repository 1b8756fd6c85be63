/*
 * Registers a ParseObject subclass for the Exercise class, with no typed accessors.
 */
package app.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Exercise") public class ExerciseObject extends ParseObject {}
