// Stand-in for the ad SDK's (obfuscated) ad loader type of SpleshActivity's adLoader field,
// which no registry serves. The app only declares a field of this type and never uses it.
package e.c.b.a.a.v.a;

public class a_2 {
}
