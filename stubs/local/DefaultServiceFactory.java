// Stand-in for the player SDK's default service factory.
package local;

public class DefaultServiceFactory implements ServiceFactory {
}
