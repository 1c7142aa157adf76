// Stand-in for the player SDK's seek reference.
package model;

public enum SeekReference { Absolute, Relative }
