package client;

/**
 * The API client a repository was built with; PhotoRepository only keeps it.
 */
public class ClientHolder {
}
