// Stand-in for the outside class com.dodola.rocoo.Hack (a hot-fix library's marker class).
// The code only names Hack.class in branches that never run, so it is an empty class.
package com.dodola.rocoo;

public class Hack {
}
