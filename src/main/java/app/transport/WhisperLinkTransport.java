/*
 * Wraps a lower transport with a one-time HTTP/1.0-style handshake that sets up a connection to a
 * named service. On open, a client sends a POST request line and header lines, then checks the
 * status line on its first read. A server reads and validates the request headers, fills in the
 * caller's device and service details, and answers with a status line. After the handshake, reads
 * go straight to the delegate, and writes are gathered in a fixed-size buffer that
 * flushWriteBuffer pushes out. The flags opened, awaitingFirstRead and responsePending make each
 * handshake step run once, and an optional associated transport named in the headers is opened and
 * closed alongside this one.
 */
package app.transport;

import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import app.device.service.DeviceService2;
import app.device.service.DiscoveryClient;
import app.device.service.Device;
import app.device.service.Route;
import app.device.service.ServiceDescription;
import app.error.HttpException;
import app.whisper.util.Log2;
import app.whisper.util.ServiceSnapshot;
import app.whisper.util.Strings;
import app.whisper.util.WhisperLinkUtil;
import app.whisper.util.WpDeviceUtil;
import common.UnsupportedTransportException;
import errors.IoException;
import link.ServerTransport;
import link.Transport;
import link.TransportException;
import platform.core.PlatformManager;
import protocol.BinaryProtocol;
import protocol.Protocol;

/**
 * All state here belongs to one connection: the handshake flags flip once, and the write buffer is
 * shared by every writer through writeLock.
 */
public final class WhisperLinkTransport extends DelegatingEndpoint {
  private static final String TAG = "TWhisperLinkTransport";
  /**
   * Writes of up to this many bytes are gathered in writeBuffer; a longer write first flushes what
   * is buffered and then goes straight to the delegate.
   */
  private static final int WRITE_BUFFER_SIZE = 1470;

  /**
   * These three form the client's request line, which the server searches for in
   * readConnectionRequest; HTTP_VERSION also starts the server's status line in writeResponse.
   */
  private static final String HTTP_COMMAND = "POST";
  private static final String HTTP_URI_CREATE_CONNECTION = "/whisperlink";
  private static final String HTTP_VERSION = "HTTP/1.0";

  /**
   * Status codes in the handshake reply; responseCodeToException turns the failure codes into
   * HttpException codes, for example 503 into 1002.
   */
  private static final int HTTP_OK_CODE = 200;
  private static final int HTTP_BAD_REQUEST_CODE = 400;
  private static final int HTTP_NO_PROTOCOL_CODE = 501;
  private static final int HTTP_WHISPERPLAY_SERVICE_BUSY = 503;
  private static final int HTTP_WHISPERPLAY_CORE_BUSY = 504;
  private static final int HTTP_NO_SERVICE_CODE = 404;
  private static final int HTTP_NO_CALLER_DEVICE = 505;
  private static final int HTTP_DIRECT_APP_CONN_FAILURE = 507;

  /**
   * Header names for the handshake: writeConnectionHeaders writes them on the client, and
   * readConnectionRequest and validateHeaders read them back from the parsed map on the server.
   */
  private static final String HEADER_SVC_UUID = "x-amzn-svc-uuid";
  private static final String HEADER_SVC_VERSION = "x-amzn-svc-version";
  private static final String HEADER_DEV_UUID = "x-amzn-dev-uuid";
  private static final String HEADER_DEV_NAME = "x-amzn-dev-name";
  private static final String HEADER_DEV_VERSION = "x-amzn-dev-version";
  private static final String HEADER_APP_ID = "x-amzn-cli-app-id";
  private static final String HEADER_CONNECTION_ID = "x-amzn-connection-id";
  private static final String HEADER_CHANNEL = "x-amzn-channel";
  private static final String HEADER_ASSOC_TRANS_ID = "x-amzn-assoc-trans-id";
  /**
   * Used both ways: the server puts its associated-transport description under this key in
   * responseHeaders, and the client reads it back in readFirstResponse.
   */
  private static final String HEADER_ASSOC_TRANS_INFO = "x-amzn-assoc-trans-port";
  private static final String HEADER_APP_CONNECTION = "x-amzn-app-conn";
  private static final String HEADER_APP_CONNECTION_INFO = "x-amzn-app-conn-info";
  private static final String HEADER_PROTOCOL = "x-amzn-protocol";
  private static final String HEADER_SERVER_READTIMEOUT = "x-amzn-ser-read-timeout";
  private static final String HEADER_LOCAL_PUBLIC_KEY = "x-amzn-loc-pub-key";
  private static final String HEADER_REMOTE_PUBLIC_KEY = "x-amzn-rem-pub-key";
  private static final String HEADER_CONNECTION_INFO_VERSION = "x-amzn-connection-version";
  private static final String HEADER_CONNECTION_INFO_METADATA = "x-amzn-connection-metadata";
  private static final String HEADER_SERVICE_INFO_HASH = "x-amzn-svc-hash";
  private static final String HEADER_ACCOUNT_HINT = "x-amzn-account-hint";
  private static final String HEADER_AMAZON_DEV_TYPE = "x-amzn-amzn-dev-type";

  /**
   * Shared by every instance to pick connection ids in the range 0 to 8191, so two connections can
   * end up with the same id.
   */
  public static Random random = new Random();
  
  /**
   * Set by open() once the handshake has run; isOpen also requires the delegate to be open.
   */
  public AtomicBoolean opened = new AtomicBoolean();
  /**
   * On a client, the headers parsed from the server's reply; on a server, the extra headers
   * writeResponse puts after the status line.
   */
  public HashMap responseHeaders;
  public StringBuilder requestBuilder;
  /**
   * Bytes 0 to bufferedLength-1 are waiting to be sent; both fields change only under writeLock.
   */
  public byte[] writeBuffer;
  public ServiceDescription service;
  public Device sourceDevice;
  /**
   * Cache for assembleDevice, built on the first call and returned unchanged afterwards.
   */
  public Device assembledDevice;
  public int bufferedLength;
  public String connectionId;
  public String serviceHash;
  public int connectionVersion;
  public String connectionMetadata;
  public String accountHint;
  public String amazonDevType;
  public Protocol protocolHandler;
  public boolean client;
  /**
   * True until writeResponse has run once; set back to true when writing the reply fails in the
   * way writeResponse tolerates, so a later call tries again.
   */
  public boolean responsePending;
  /**
   * Cleared the first time readFirstResponse runs, or after the server has read the request, so
   * the response header block is parsed at most once.
   */
  public boolean awaitingFirstRead;
  /**
   * -1 means no status has been chosen; writeResponse sends 200 in that case.
   */
  public int responseCode;
  public final Object writeLock = new Object();
  /**
   * readConnectionRequest accepts a request only when this provider's count equals 200; any other
   * count is answered with 400.
   */
  public CountSource statusProvider;
  public String channelName = null;
  public boolean secure;
  /**
   * Flushed at the end of a successful open(), after the handshake.
   */
  public Flusher openListener;
  public boolean appConnection;
  /**
   * On a client, set from the server's reply header when appConnection was requested.
   */
  public String appConnInfo;
  public String protocolName;
  public String appId;
  public String localPubKey;
  public String remotePubKey;
  public String assocTransId;
  /**
   * Second connection opened through an external channel; the client starts it after the
   * handshake, and a() closes it before closing the delegate.
   */
  public Transport associatedTransport;
  /**
   * -1 means the read-timeout header is left out of the request.
   */
  public int serverReadTimeout = -1;
  
  /**
   * Result of validateHeaders: the session status's requestId, the cached value on a repeat secure
   * validation, or 0 when no session component exists.
   */
  public int authLevel;
  /**
   * When non-null on a client, writeConnectionHeaders adds the session's header text; on a secure
   * server, a non-null value makes validateHeaders skip re-validation.
   */
  public Object authToken;
  
  public Device targetDevice;
  
  /**
   * Server-style setup with no service, device or protocol yet; readConnectionRequest fills these
   * in from the incoming headers.
   */
  public WhisperLinkTransport(Transport destination, 
      CountSource statusProvider, String channel, boolean secure) {
    this(destination, (String) null, (ServiceDescription) null, null, null, false,
        statusProvider, null, channel, (String) null,  secure, null, 0, null, null, null);
  }

  /**
   * Client setup without a status provider or open listener, always non-secure, so the constructor
   * will try to fetch a session token.
   */
  public WhisperLinkTransport(Transport destination, String assocTransportId, ServiceDescription 
      description, Device src, Device dst, String channel, String protocolName, 
      String serviceHash, int connectionVersion, String connectionMetadata,
      String accountHint, String amazonDevType) {
    this(destination, assocTransportId, description, src, dst, true, 
        null, null,  channel, protocolName, false, serviceHash, connectionVersion, connectionMetadata,
        accountHint, amazonDevType);
  }
  
  /**
   * Same as the full constructor, with no associated transport, target device or versioned
   * connection info.
   */
  public WhisperLinkTransport(Transport destination, 
      ServiceDescription description, Device src, 
      boolean client,
      CountSource statusProvider, Flusher notifier,
      String channel, String protocolName,
      boolean secure) {
    this(destination, null, description, src, null, client,
         statusProvider, notifier, channel, protocolName, secure, null, 0, null, null, null);
  }
  
  /**
   * Every other constructor ends here. The client flag decides whether open() writes a request or
   * reads one.
   */
  public WhisperLinkTransport(Transport destination, String assocTransportId, 
      ServiceDescription description, Device src, Device dst, boolean client,
      CountSource statusProvider, Flusher notifier,
      String channelName, String protocolName, boolean secure, String serviceHash,
      int connectionVersion, String connectionMetadata,
      String accountHint, String amazonDevType) {
    super((wn.e_2) destination);
    assocTransId = assocTransportId;
    service = description;
    // Placeholder with a null sid, so a server-side instance has an object for
    // readConnectionRequest to write the requested sid into.
    if (null == description) {
      service = new ServiceDescription(null, null, 0, 0, 0, (short) -1);
    }
    this.protocolName = protocolName;
    protocolHandler = null;
    sourceDevice = src;
    // Empty placeholder; on a server its uuid, name and type are later set from the request
    // headers.
    if (null == src) {
      sourceDevice = new Device();
    }
    if (client) {
      // Only a client sends its own package name as the app id; a server takes appId from the
      // request header instead.
      appId = PlatformManager.getInstance().getPackageName();
    }
    targetDevice = dst;
    super.delegate = (wn.e_2) destination;
    this.client = client;
    this.statusProvider = statusProvider;
    this.openListener = notifier;
    this.channelName = channelName;
    // Both flags start true so the first read and the first reply each happen exactly once.
    awaitingFirstRead = true;
    responsePending = true;
    responseHeaders = null;
    requestBuilder = null;
    opened.set(false);
    responseCode = -1;
    this.secure = secure;
    writeBuffer = new byte[WRITE_BUFFER_SIZE];
    bufferedLength = 0;
    // A server replaces this random id with the caller's connection-id header, so both sides log
    // the same id.
    connectionId = Integer.toString(random.nextInt(8192));
    this.serviceHash = serviceHash;
    this.connectionVersion = connectionVersion;
    this.connectionMetadata = connectionMetadata;
    this.accountHint = accountHint;
    this.amazonDevType = amazonDevType;
    authLevel = 0;
    assembledDevice = null;
    
    // Only non-secure transports fetch a token here; a failure is logged and leaves authToken
    // null. On a secure transport authToken stays null until validateHeaders stores the session
    // data.
    if (!secure) {
	    if (PlatformManager.getInstance().hasComponent(Session.class)) {
	      Session s = PlatformManager.getInstance().getComponent(Session.class);
	      
	      try {
	        authToken = s.getToken();
	      } catch (TransportException ex) {
	    	Log2.warn(TAG,"Error getting authToken", ex);
	      }
	    }
    }
    Log2.debug(TAG,"Created TWhisperLinkTransport.  Token?"+Boolean.toString(authToken!=null), null);
  }

  @Override
  public void start() throws TransportException {
    open();
  }

  @Override
  public boolean isOpen() {
    // Both the handshake and the underlying delegate must be open.
    return opened.get() && delegate.isOpen();
  }

  @Override
  public String getEndpointName() {
    return delegate.getEndpointName();
  }
  
  @Override
  public void a() {
    if (!isOpen()) {
      return;
    }
    try { 
    	try {
    		flush();
    	} catch (TransportException ex) {
        Log2.warn(TAG,"Exception when flushing",ex);
    	} finally {
    		if (associatedTransport != null) {
    			associatedTransport.close();
    		}
    	}
    } finally {
        delegate.close();    
    }
    // Reached only when nothing above threw.
    Log2.info(TAG,String.format("Closing connection " +
        "for Service: %s on Device %s isClient: %s Connection Id: %s Channel: %s",
    	service.sid,
    	targetDevice==null?"null":targetDevice.uuid,
    	client,
    	connectionId,
    	channelName), null);
  }
  
  @Override
  public void c() throws TransportException {
    if (writeResponse()) {
      flushWriteBuffer();
      if (delegate.isOpen()) {
        try {
          // Delegate flush errors are ignored here.
          delegate.flush();
        } catch (Exception e) {}
      }
    }
  }

  @Override
  public int read(byte[] buf, int offset, int len) throws TransportException {
    readFirstResponse();
    return delegate.read(buf, offset, len);
  }

  @Override
  public int read(byte[] buf, int len) throws TransportException {
    readFirstResponse();
    return delegate.read(buf, len);
  }

  @Override
  public void write(byte[] buf, int offset, int len) throws TransportException {
	if (!isOpen()) {
	  Log2.info(TAG,"Transport not open, and writing", null);
	}
    // Sends the server's status line first so it comes before any data. When it cannot be sent,
    // the data is dropped and no error is raised.
    if (writeResponse()) {
      synchronized (writeLock) {
      	// Example: with 1000 bytes buffered, a 600-byte write flushes the 1000 bytes and then
      	// buffers the 600; a 2000-byte write flushes and then goes straight through.
      	if (len > WRITE_BUFFER_SIZE) {
          flushWriteBuffer();
          delegate.write(buf, offset, len);
      	} else {
          if (bufferedLength + len > WRITE_BUFFER_SIZE) {
            flushWriteBuffer();
          }
          System.arraycopy(buf, offset, writeBuffer, bufferedLength, len);
          bufferedLength += len;
      	}
      }
    }
  }
  
  /**
   * Adds one "name:value" line ended by CR LF. A null value means the header is left out.
   */
  public void appendHeader(StringBuilder builder, 
          final String headerName, 
          final String headerValue) {
      if (null == headerValue) {
          return;
      }
      {
	      // a CRLF inside a value would start a new header line
	      int crlfIdx = headerValue.indexOf("\r\n");
	      // A value that contains the CR LF pair is dropped with a warning instead of being
	      // written.
	      if (crlfIdx != -1) {
	          Log2.warn(TAG, "Attempted inserting invalid header (contains CRLF)- "+
	            		headerName+":"+headerValue, null);
	          return;
	      }
      }
      builder.append(headerName);
      builder.append(':');
      builder.append(headerValue);
      builder.append('\r');
      builder.append('\n');
  }
  
  /**
   * Looks the sid up among the services the registrar lists for the local device, throws if it is
   * not there, and then rejects services that need encryption. The registrar snapshot is closed on
   * every path.
   */
  public void verifyService(String serviceIdentifier) throws IoException {
    ServiceSnapshot<DeviceService2, DiscoveryClient> svcSnapshot = WhisperLinkUtil.openRegistrarConnection();
    
    try {
    	Iterator<ServiceDescription> services =
    			svcSnapshot.getService().getServicesForDevice(WhisperLinkUtil.getLocalDevice()).iterator();
    	ServiceDescription toLookup = null;
    	while (services.hasNext()) {
    		ServiceDescription knownSrv = services.next();
    		// The first service with an equal sid wins; a null serviceIdentifier would throw here.
    		if (serviceIdentifier.equals(knownSrv.sid)) {
    			toLookup = knownSrv;
    			break;
    		}
    	}
    	if (toLookup == null) {
    	  throw new TransportException("Verification failed. Service not found:"+serviceIdentifier);
    	}
    	checkSecurePort(toLookup);
    } finally {
    	svcSnapshot.close();
    }
  }

  /**
   * Turns a failure status into an HttpException code and message. For example, 404 becomes 1003,
   * 506 and 507 both become 1013, and any unmapped code, 200 included, becomes -1 with the
   * unknown-error text.
   */
  public static HttpException responseCodeToException(int rspCode) {
	int code = -1;
	String str = "Unknown error returned from server";    
    if (rspCode == HTTP_BAD_REQUEST_CODE) {
    	code = 650;
    	str = "Sever unable to parse connection request";
    } else if (rspCode == HTTP_NO_PROTOCOL_CODE) {
    	code = 605;
    	str = "Server unable to use specified connection protocols";
    } else if (rspCode == HTTP_WHISPERPLAY_SERVICE_BUSY) {
    	code = 1002;
    	str = "Server busy. Doesn't accept new connections";	
    } else if (rspCode == HTTP_WHISPERPLAY_CORE_BUSY) {
    	code = 1001;
    	str = "WP Core busy. Doesn't accept new connections";
    } else if (rspCode == HTTP_NO_SERVICE_CODE) {
    	code = 1003;
    	str = "Remote service can't be found or started.";
    } else if (rspCode == HTTP_SERVER_INTERNAL_ERROR) {
    	code = 1004;
    	str = "Remote service internal error";
    } else if (rspCode == HTTP_UNAUTHORIZED) {
    	code = 1005;
    	str = "Remote device authentication error";
    } else if (rspCode == HTTP_NO_CALLER_DEVICE) {
    	code = 1008;
    	str = "Caller device can't be found on remote device";
    } else if ((rspCode == HTTP_NO_APPLICATION_CONNECTION) || (rspCode == HTTP_DIRECT_APP_CONN_FAILURE)) {
    	code = 1013;
    	str = "Failed to get direct application connection";
    } 
    return new HttpException(code, str);
  }
  
  /**
   * Throws whenever the service's security flags require encryption, whatever the secure field
   * says; both the client and the server call it.
   */
  public void checkSecurePort(ServiceDescription sd) throws IoException {
    if (WhisperLinkUtil.isEncryptionRequired(sd.security)) {
      throw new TransportException("Cannot allow service requiring encryption over unsecure port. " +
      		" Service:"+sd.sid);
    }
  }

  /**
   * Writes the buffered bytes, if there are any, in one delegate call, then starts over with a
   * freshly allocated array and a zero count.
   */
  public void flushWriteBuffer() throws TransportException {
    synchronized (writeLock) { 
      if (bufferedLength <= 0) {
      	return;
      }
      delegate.write(writeBuffer, 0, bufferedLength);
      writeBuffer = new byte[WRITE_BUFFER_SIZE];
      bufferedLength = 0;
    }
  }
  
  /**
   * Handles the reply side of the handshake once. Closed transports throw. A server only clears
   * the flag. A client parses the status line and headers, throws for any status other than 200,
   * and sets up an associated transport or app-connection info from the reply headers.
   */
  public void readFirstResponse() throws TransportException {
    if (! isOpen()) {
      throw new TransportException(1);
    }
    if (awaitingFirstRead) {
      // Cleared before reading, so a failed read is not tried again on the next call.
      awaitingFirstRead = false;
      if (client) {
        responseHeaders = new HashMap();
        String firstLine;
        try {
	        firstLine = readResponseHeaders();
        } catch (HeaderException ex) {
        	Log2.warn(TAG,"Failed reading response header in HTTP. First byte: "+ex.code, null);
        	throw new TransportException(ex);
        } catch (HttpException e) {
        	throw e;
        } catch (TransportException ex) {
        	throw ex;
        } catch (IoException e) {
        	throw new TransportException(e);
        }
        // Stays 400 when the line does not start with "HTTP/", has no space after the version, or
        // the number cannot be parsed.
        int code = HTTP_BAD_REQUEST_CODE;
        if (firstLine.startsWith("HTTP/")) {
        	// Example: for "HTTP/1.0 200 OK\r\n" the space is at index 8; the loop stops at the
        	// space after "200" and parses 200. A status number with nothing after it is never
        	// parsed, so the code stays 400.
        	int spaceIdx = firstLine.indexOf(' ', 5);
        	if (-1 != spaceIdx) {
        		boolean parseFailed = false;
        		for (int i = spaceIdx+1; i < firstLine.length(); i++) {
        			char c = firstLine.charAt(i);
        			if ((c == ' ') || (c == '\r') || (c == '\n')) {
        				//found the whole number
        				try {
        					int parsed = Integer.parseInt(firstLine.substring(spaceIdx+1, i));
        					if (parsed == -1) {
        						Log2.warn(TAG,"Invalid response code in response header.", null);
        					} else {
        						code = parsed;
        					}
        				} catch (NumberFormatException ex) {
        					Log2.warn(TAG,"Failed to parse int!! :"+firstLine.substring(spaceIdx+1, i), null);
        					parseFailed = true;
        				}
        				break;
        			}
        		}
        		// Headers are parsed only when the number parsed; they start after the first CR LF
        		// following the status code.
        		if (!parseFailed) {
        			int hOffset = firstLine.indexOf("\r\n", spaceIdx);
        			if (hOffset == -1) {
        				throw new HttpException(604, "Invalid header format.");
        			}
        			parseHeaders(responseHeaders, hOffset+2, firstLine);
        		}
        	}
        }
        
        responseCode = code;
        Log2.debug(TAG,"First read of Client. Resp="+responseCode+", remote?"+(delegate instanceof ServerTransport), null);
        // Any status other than 200 is thrown as an HttpException; the parsed headers stay in
        // responseHeaders.
        switch(responseCode) {
        case HTTP_OK_CODE: 
	        break;
        default:
            throw responseCodeToException(responseCode);
        }
        // Only when this client asked for an associated transport and the server sent back a
        // description is a second connection opened. It uses the route the channel gives for that
        // description, with zero timeout and retries; open() starts it later.
        if (assocTransId != null) {
        	String assocTrans = (String) responseHeaders.get(HEADER_ASSOC_TRANS_INFO);
        	if (!Strings.isEmpty(assocTrans)) {
            TransportService externalChannel = PlatformManager.getInstance().getExternalChannel(assocTransId);
            if (externalChannel == null) {
              throw new TransportException("Could not find factory for channel :"+assocTransId);
            }        		
            Route remoteInfo = externalChannel.lookupMetadata(assocTrans);
            Log2.debug("TTransportManager", "Route obtained from channel :"+assocTransId+" is :"+remoteInfo, null);
            TransportConfig.Builder builder = new TransportConfig.Builder();
            builder.target = remoteInfo;
            builder.timeout = 0;
            builder.retries = 0;
            TransportConfig builderWrapper = new TransportConfig(builder);
            Transport base = externalChannel.openConnection(builderWrapper);
            if (base == null) {
            	throw new TransportException("Could not create transport for channel :"+assocTransId);
            } else {
            	this.associatedTransport = base;
            }
            Log2.info(TAG, "Response associated transport info :"+assocTrans+". Associated transport :"+associatedTransport, null);
        	}
        }
        // The server's app-connection info is kept only when this side asked for an app connection
        // and the header is not empty.
        if (appConnection) {
        	String appConn = (String) responseHeaders.get(HEADER_APP_CONNECTION_INFO);
        	if (!Strings.isEmpty(appConn)) {
        		appConnInfo = appConn;
        		Log2.info(TAG,"Response got for the direct application connection: " + appConnInfo, null);
        	}
        }
      }                    
    }
  }

  /**
   * Builds the client request as "POST /whisperlink HTTP/1.0" followed by header lines and a blank
   * line, then writes it through the raw delegate and flushes. Optional headers are left out when
   * their values are null.
   */
  public void writeConnectionHeaders() throws UnsupportedEncodingException, IoException {
    requestBuilder = new StringBuilder();
    requestBuilder.append(HTTP_COMMAND).append(' ');
    requestBuilder.append(HTTP_URI_CREATE_CONNECTION).append(' ');
    requestBuilder.append(HTTP_VERSION).append('\r').append('\n');
    appendHeader(requestBuilder, HEADER_DEV_UUID, sourceDevice.uuid);
    appendHeader(requestBuilder, HEADER_DEV_NAME, sourceDevice.friendlyName);
    appendHeader(requestBuilder, HEADER_DEV_TYPE, String.valueOf(sourceDevice.deviceType));
    appendHeader(requestBuilder, HEADER_DEV_VERSION, String.valueOf(sourceDevice.extProtocolVersion));
    appendHeader(requestBuilder, HEADER_APP_ID, appId);
    appendHeader(requestBuilder, HEADER_SVC_UUID,service.sid);
    appendHeader(requestBuilder, HEADER_SVC_VERSION, Short.toString(service.version));
    // The binary protocol is the server's default when no protocol header arrives, so it is never
    // named.
    if (protocolName != null) {
	    if (!"bp".equals(protocolName)) {
	    	appendHeader(requestBuilder, HEADER_PROTOCOL, protocolName);
	    }
    }
    // The session's header text is appended verbatim, without the CR LF check or the line ending
    // that appendHeader adds.
    if ((authToken != null) && 
        (PlatformManager.getInstance().hasComponent(Session.class))) {
      Session sess = PlatformManager.getInstance().getComponent(Session.class);
      String hdr = sess.getName();
      Log2.debug(TAG,"Extra Headers added", null);
      requestBuilder.append(hdr);
    }
    // Public keys are sent only as a pair; if either is empty, neither is sent.
    if (!Strings.isEmpty(localPubKey) && !Strings.isEmpty(remotePubKey)) {
        appendHeader(requestBuilder, HEADER_LOCAL_PUBLIC_KEY, localPubKey);
        appendHeader(requestBuilder, HEADER_REMOTE_PUBLIC_KEY, remotePubKey);
    }
    if (channelName != null) {
      appendHeader(requestBuilder, HEADER_CHANNEL, channelName);
    }
    if (assocTransId != null) {
      appendHeader(requestBuilder, HEADER_ASSOC_TRANS_ID, assocTransId);
    }
    appendHeader(requestBuilder, HEADER_CONNECTION_ID, connectionId);
    appendHeader(requestBuilder, HEADER_CONNECTION_INFO_VERSION, String.valueOf(connectionVersion));
    appendHeader(requestBuilder, HEADER_CONNECTION_INFO_METADATA, connectionMetadata);
    appendHeader(requestBuilder, HEADER_SERVICE_INFO_HASH, serviceHash);
    appendHeader(requestBuilder, HEADER_ACCOUNT_HINT, accountHint);
    appendHeader(requestBuilder, HEADER_AMAZON_DEV_TYPE, amazonDevType);
    if (appConnection) {
      appendHeader(requestBuilder, HEADER_APP_CONNECTION, new Boolean(true).toString());
    }
    if (serverReadTimeout != -1) {
      appendHeader(requestBuilder, HEADER_SERVER_READTIMEOUT, Integer.toString(serverReadTimeout));
    }	  
    Log2.info(TAG,String.format("Initiating connection to " +
    		"Service: %s Connection Id: %s Channel: %s on Device: %s",
    		service.sid, connectionId, channelName,
    		targetDevice==null?"null":targetDevice.uuid), null);
    // The blank line ends the header block.
    requestBuilder.append('\r').append('\n');
    // Runs after the text is built but before anything is written, so a service that needs
    // encryption fails open() with nothing sent.
    checkSecurePort(service);
    final wn.e_2 rawTransport = delegate;
    // Headers must go on the raw layer, so stacking one of these transports on another is refused.
    if (rawTransport instanceof WhisperLinkTransport) {
      throw new UnsupportedTransportException("Must use base layer transport for reading and " +
          "writing connection headers");
    }
    new RequestHeaderTransport(rawTransport).writeHeaders(requestBuilder.toString());
    delegate.flush();
    Log2.debug(TAG,"headers written", null);
  }

  /**
   * Built lazily on first use; a server may already have set it in readConnectionRequest.
   */
  public Protocol getProtocol() {
    if (null == protocolHandler) {
      protocolHandler = createProtocol(this);
    }
    return protocolHandler;
  }
  
  /**
   * A null protocol name or "bp" gives a BinaryProtocol over the given transport; any other name
   * goes to WhisperLinkUtil, and readConnectionRequest treats a null result there as unsupported.
   */
  public Protocol createProtocol(Transport transport) {
	  if (protocolName == null) {
		  return new BinaryProtocol(transport);
	  }
	  if ("bp".equals(protocolName)) {
		  return new BinaryProtocol(transport);
	  }
	  return WhisperLinkUtil.createProtocol(protocolName, transport);
  }
  
  /**
   * Builds, once, a Device describing the peer from the handshake data; it requires a uuid. Routes
   * and device types are set only when a service hash was received, and routes stay unset if the
   * channel is unknown.
   */
  public Device assembleDevice() { 
    if (null == assembledDevice) {
    	if (sourceDevice.uuid == null) {
    		throw new IllegalStateException("Cannot assemble device with a null UUID");
    	}
        assembledDevice = new Device();
        assembledDevice.uuid = sourceDevice.uuid;
        assembledDevice.accountHint = accountHint;
        assembledDevice.friendlyName = sourceDevice.friendlyName;
        assembledDevice.setExtProtocolVersion(sourceDevice.extProtocolVersion);
        if (Strings.isEmpty(serviceHash)) {
            Log2.debug(TAG,"Connection from an older device. Cannot assemble device from header", null);
        } else {
          TransportService externalChannel = PlatformManager.getInstance().getExternalChannel(channelName);
          if (externalChannel != null) {
              Route route = externalChannel.createMetadata(connectionMetadata, this.delegate);
              HashMap<String, Route> locationInfo = new HashMap<String, Route>();
              // A null route still leaves an empty routes map on the device.
              if (route != null) {
                  locationInfo.put(channelName, route);
              }
              assembledDevice.routes = locationInfo;
          }
          assembledDevice.setDeviceType(sourceDevice.deviceType);
          WpDeviceUtil.setDeviceType(assembledDevice, amazonDevType);
        }
    }
    return assembledDevice;
  }
  
  /**
   * Runs the handshake once: it starts the delegate if needed, then writes the request as a client
   * or reads and validates the request as a server. A second call returns early once opened is
   * set.
   */
  public void open() throws TransportException {
	if (!delegate.isOpen()) {
		delegate.start();
	}
    if (opened.get()) {
      return;
    }
    if (client) {
      try {
        writeConnectionHeaders();
      } catch (UnsupportedEncodingException e) {
        throw new TransportException(e);
      } catch (HttpException ex) {
    	throw ex;
      } catch (IoException e) {
    	Log2.error(TAG,"Open Failure",e);
        throw new TransportException(e);
      }
    } else {
      try {
        readConnectionRequest();
      } catch (HttpException ex) {
    	  throw ex;
      } catch (IoException ex) {
    	  Log2.warn(TAG,"Server open error", ex);
    	  throw new TransportException(ex);
      }
    }
    // Must come before readFirstResponse, which throws unless isOpen() is true. If that read then
    // throws, opened stays true and later calls to open() return at once.
    opened.set(true);
    if (client) {
    	readFirstResponse();      
    	if (associatedTransport != null) {
    		associatedTransport.start();
    	}
    }
    // The listener is told only after a successful handshake.
    Flusher c = openListener;
    if (c != null) {
      c.flush();
    }
  }

  /**
   * States for parseHeaders: skipping spaces before a name, reading a name, skipping spaces before
   * a value, reading a value up to CR, and waiting for LF.
   */
  private static final int IDLE = 0;
  private static final int NAME = 1;
  private static final int VALUE = 2;
  private static final int TRIM = 3;
  private static final int CR = 4;

  /**
   * Parses "name: value" lines, starting at offset, into the map. Example: "a: b\r\n" stores a to
   * b. Trailing spaces stay in values, spaces before the colon stay in names, and a later
   * duplicate name replaces the earlier one.
   */
  public void parseHeaders(Map<String, String> headers, int offset, String buf) {
    char c;
    int startIdx = 0;
    int idx = offset;
    int state = IDLE;
    String fieldName = null;
    while (idx < buf.length()) {
      c = buf.charAt(idx);
      switch (state) {
      case IDLE: // skipping leading whitespace before the name
        if (c != ' ') {
          state = NAME;
          startIdx = idx;
        }
        break;
      // A line without a colon does not end the name, so "junk\r\nx:1\r\n" stores the name
      // "junk\r\nx" with value 1.
      case NAME: // reading the name chars.
        if (c == ':') {
          fieldName = buf.substring(startIdx, idx);
          state = VALUE;
          startIdx = -1;
        }
        break;
      // Only a value ended by CR is stored; a last line with no CR is dropped.
      case VALUE:
        // skipping whitespace before the value
        switch (c) {
        case ' ':
          break;
        case '\r':
          // value is empty
          headers.put(fieldName, "");
          state = CR;
          break;
        default:
          startIdx = idx;
          state = TRIM;
          break;
        }
        break;
      // Everything up to CR is the value, spaces included.
      case TRIM:
        if (c == '\r') {
          headers.put(fieldName, buf.substring(startIdx, idx));
          state = CR;
        }
        break;
      // The closing blank line begins a new name at its CR and finds no colon, so it adds nothing.
      case CR:
        // end of line reached, continue with the next header
        if ((c == '\n') && (buf.charAt(idx - 1) == '\r')) {
          state = IDLE;
          startIdx = -1;
        }
        break;
      default:
        break;
      }
      idx++;
    }
  }
  
  
  /**
   * Server side of the handshake: it reads the request, validates it, and fills in the service
   * sid, caller device, protocol, associated transport and secure-channel data. Each rejection
   * sets a failure code and writes the reply before throwing, and a successful request is answered
   * with 200 on the first later write or flush.
   */
  public void readConnectionRequest() throws IoException {
	  HashMap map = new HashMap(10);
	  String header = "";
	  try { 
	    header = readConnectionHeaders();
	    awaitingFirstRead = false;
	  } catch (HeaderException ex) {
		// An unreadable header block is answered with 400.
		responseCode = HTTP_BAD_REQUEST_CODE; 
		writeResponse();
		throw new TransportException(ex);
	  } catch (TransportException ex) {
		//EOF reached prematurely
		if (ex.a == 4) {
	      throw new HttpException(699, 
	    		  "Remote side has terminated connection prematurely");
	    } else {
	      throw new TransportException(ex); 
	    }
	  } catch (IoException ex) {
		throw new TransportException(ex);
	  }
    
	  String svcName = null,
			 devName = null,
			 devUUID = null,
			 devType = null,
			 devVersion = null,
			 channel = null,
			 localPubKey = null,
			 remotePubKey = null,
			 protocolName = null,
			 assocTransportStr = null,
			 sConn = null;
	  // Without this request line, no headers are parsed, every field stays null, and the request
	  // is rejected with 400 below.
	  int headerBegin = header.indexOf(HTTP_COMMAND + ' ' + HTTP_URI_CREATE_CONNECTION + ' ');
	  if (-1 != headerBegin) {
		// Skips the method, the path and their spaces, then finds the end of the request line, so
		// the version is never parsed.
		headerBegin += HTTP_COMMAND.length() + 1 + HTTP_URI_CREATE_CONNECTION.length() + 1;
		if (-1 == (headerBegin = header.indexOf("\r\n", headerBegin))) {
		  throw new HttpException(604, "Invalid header format.");
		}
		parseHeaders(map, headerBegin + 2, header);
		connectionId = (String) map.get(HEADER_CONNECTION_ID);
		
        Log2.info(TAG,String.format("Incoming connection from " +
            "Device: %s to Service: %s  Connection Id: %s Channel: %s",
            map.get(HEADER_DEV_UUID), map.get(HEADER_SVC_UUID), connectionId,
            map.get(HEADER_CHANNEL)), null);
		
		// A validation failure is answered with 401, unless validateHeaders has already sent a
		// reply, because writeResponse sends at most once.
		try {
			authLevel = validateHeaders(map);
		} catch (Exception e) {
			Log2.error(TAG,"Exception validating headers:", e);
			responseCode = HTTP_UNAUTHORIZED;
			writeResponse();
			throw e;
		}
		svcName = (String) map.get(HEADER_SVC_UUID);
		devName = (String) map.get(HEADER_DEV_NAME);
		devUUID = (String) map.get(HEADER_DEV_UUID);
		devType = (String) map.get(HEADER_DEV_TYPE);
		devVersion = (String) map.get(HEADER_DEV_VERSION);
		appId = (String) map.get(HEADER_APP_ID);
		channel = (String) map.get(HEADER_CHANNEL);
		localPubKey = (String) map.get(HEADER_LOCAL_PUBLIC_KEY);
		remotePubKey = (String) map.get(HEADER_REMOTE_PUBLIC_KEY);
		protocolName = (String) map.get(HEADER_PROTOCOL);
		assocTransportStr = (String) map.get(HEADER_ASSOC_TRANS_ID);
		serviceHash = (String) map.get(HEADER_SERVICE_INFO_HASH);
		connectionMetadata = (String) map.get(HEADER_CONNECTION_INFO_METADATA);
		accountHint = (String) map.get(HEADER_ACCOUNT_HINT);
		amazonDevType = (String) map.get(HEADER_AMAZON_DEV_TYPE);
		sConn = (String) map.get(HEADER_APP_CONNECTION);
		String contextVersion = (String) map.get(HEADER_CONNECTION_INFO_VERSION),
		       serverReadTimeout = (String) map.get(HEADER_SERVER_READTIMEOUT);
		// A connection-info version that is not a number drops all of the versioned info, so
		// assembleDevice later treats the caller as an older device.
		if (contextVersion != null) {
		    try {
		    	connectionVersion = Integer.valueOf(contextVersion);
		    } catch (NumberFormatException e) {
		        Log2.warn(TAG, "Could not parse Connection Info Version. Info from this connection will not be used :"+e.getMessage(), null);
		        serviceHash = null;
		        connectionMetadata = null;
		        accountHint = null;
		        amazonDevType = null;
		    }
		}
		// Applied only on a server whose delegate is a ServerTransport and only for positive
		// values; a value that is not a number is logged and ignored.
		if (serverReadTimeout != null) {
		    try {
		    	int rdtmtOut = Integer.valueOf(serverReadTimeout);
		    	if ((!client) && (rdtmtOut > 0) && (delegate instanceof ServerTransport)) {
		    		Log2.info(TAG, "Setting the read timeout on server: " + rdtmtOut, null);
		    		ServerTransport ser = (ServerTransport)delegate;
		    		ser.readTimeout = rdtmtOut;
		    		try {
		    			ser.socket.setSoTimeout(rdtmtOut);
		    		} catch (SocketException e) {
		    			e.printStackTrace();
		    		}
		    	}
		    } catch (NumberFormatException e) {
		        Log2.error(TAG, "Ignoring invalid serverReadTimeoutStr=" + serverReadTimeout, null);
		    }
		}
	  }
		
		// The service id, device name, uuid and type are all required; if any is missing the reply
		// is 400.
		if (svcName == null || devName == null || devUUID == null || devType == null) {
			responseCode = HTTP_BAD_REQUEST_CODE; 
			writeResponse();
			throw new HttpException(650, String.format("Bad request for Connection Id: %s", connectionId));
		}
		Log2.info(TAG,"Connection accepted for: sid: " + svcName + " UUID: " + devUUID +
				      " APPID: " + appId + " Device Type: " + devType + " Connection Id: " + connectionId + 
				      " Channel: " + channel, null);
		// With no provider, the count defaults to 200, so the request is accepted.
		int providerCount = HTTP_OK_CODE;
		if (statusProvider != null) {
			providerCount = statusProvider.getCount();	
		}
		// A service that is unknown or needs encryption is answered with 401.
		if (providerCount == HTTP_OK_CODE) {
			try {
				verifyService(svcName);
			} catch (Exception ex) {
				responseCode = HTTP_UNAUTHORIZED;
				writeResponse();
				throw ex;
			}
		}
		if (providerCount != HTTP_OK_CODE) {
			responseCode = HTTP_BAD_REQUEST_CODE;
			writeResponse();
			throw new TransportException((String.format("Request failed: %d for Connection Id: %s", providerCount, connectionId)));
		}

		// Only the status is chosen here; the reply itself goes out on the first later write or
		// flush.
		responseCode = HTTP_OK_CODE;
        service.sid = svcName;
        sourceDevice.uuid = devUUID;
        sourceDevice.friendlyName = devName;
        // The type header must parse as an int.
        sourceDevice.setDeviceType(Integer.parseInt(devType));
        if (devVersion != null) {            
            sourceDevice.setExtProtocolVersion(Integer.parseInt(devVersion));
        }
		assocTransId = assocTransportStr;
		// For an associated transport, the server opens and starts a connection on the named
		// channel and describes it. The description goes into responseHeaders so the client can
		// reach it.
		if (assocTransportStr != null) {
		  TransportService externalChannel = PlatformManager.getInstance().getExternalChannel(assocTransportStr);
		  if (externalChannel == null) {
            throw new TransportException("Could not find factory for channel :"+assocTransportStr);
          }
		  TransportConfig.Builder builderTmp = new TransportConfig.Builder();
		  builderTmp.timeout = 0;
		  builderTmp.retries = 0;
          TransportConfig builder = new TransportConfig(builderTmp);
          wn.e_2 base = externalChannel.openConnection(builder);
          if (base == null) {
            throw new TransportException("Could not create transport for channel :"+assocTransportStr);
          }
          base.start();
          String outdataStr = externalChannel.describeTransport(base);
          if (outdataStr == null) {
            throw new TransportException("Could not create connection info for channel :"+assocTransportStr);
          }
		  TransportManager.EndpointResult res = new TransportManager.EndpointResult(base, assocTransportStr, outdataStr);
		  this.associatedTransport = res.endpoint;
		  Log2.info(TAG,"Associated transport requested :" + assocTransportStr + 
				  ". Associated transport :" + associatedTransport + ": string :"+res.token, null);
		  if (!Strings.isEmpty(res.token)) {
			  String metaData = res.token;
			  if (responseHeaders == null) {
				  responseHeaders = new HashMap(1);
			  }
			  responseHeaders.put(HEADER_ASSOC_TRANS_INFO, metaData);
		  }
        }
		// A protocol name the utility cannot build is answered with 501.
		if (protocolName != null) {
			this.protocolName = protocolName;
			this.protocolHandler = WhisperLinkUtil.createProtocol(protocolName, this);
			if (protocolHandler == null) {
				//Not supported.
				responseCode = HTTP_NO_PROTOCOL_CODE; 
				writeResponse();
				throw new HttpException(605, "Unsupported Protocol: " + this.protocolName);
			}
		}
        // Only a secure transport takes the caller's channel name and key pair; on a non-secure
        // one these headers are ignored.
        if (secure) {
            if (!Strings.isEmpty(channel)) {
                this.channelName = channel;
            }
            if ((!Strings.isEmpty(localPubKey)) && (!Strings.isEmpty(remotePubKey))) {
                this.localPubKey = localPubKey;
                this.remotePubKey = remotePubKey;
            }
        }
        // Any value other than "true", ignoring case, turns the app connection off.
        if (sConn != null) {
        	this.appConnection = Boolean.parseBoolean(sConn);
        }
	}
    
    /**
     * Checks the request headers and returns an auth level. The sid and uuid must be present, and
     * a service version, if given, must parse as a short. Without a session component, it accepts
     * and returns 0; with one, it accepts only a successful session status.
     */
    public int validateHeaders(HashMap<String, String> map) throws IoException {
		String svcId = (String)map.get(HEADER_SVC_UUID);
		if (svcId == null) {
	    	//this is a request to an invalid null service
	    	throw new HttpException(602, "Invalid ServiceID in header");
	    }
		String devUUID = (String)map.get(HEADER_DEV_UUID);
		if (devUUID == null) {
	    	//this is a request from an invalid null device
	    	throw new HttpException(603, "Invalid Device UUID in header");
	    }
    	if (map.containsKey(HEADER_SVC_VERSION)) {
    		try {
    		  Short.valueOf((String)map.get(HEADER_SVC_VERSION));
    		} catch (NumberFormatException e) {
	    	  //This is a request for an invalid service version
	    	  throw new HttpException(601, "Invalid version in header");
	    	}
	    }
        // Has the same effect as the channel handling in readConnectionRequest, but runs before
        // authorization, so the session check already sees the caller's channel.
        String channel = map.get(HEADER_CHANNEL);
        if (!Strings.isEmpty(channel) && secure) {
            this.channelName = channel;
        }
    	Log2.debug(TAG, "validateHeaders channel:"+this.channelName+";delegate:"+delegate, null);
	    boolean hasSession = PlatformManager.getInstance().hasComponent(Session.class);
	    if (hasSession) {
	    	// A secure transport that already holds a token returns the cached authLevel without
	    	// checking again.
	    	if ((authToken != null) && (secure)) {
	    		//Already validated for a previous request, skip this
	    		return authLevel;
	    	}
	    	Session s = PlatformManager.getInstance().getComponent(Session.class);
	    	Object o = s.getData();
	    	boolean reject = false;
	    	int httpCode = HTTP_UNAUTHORIZED;
	    	Authorization.AuthStatus st = s.getStatus();
		      // A null status is rejected without any reply written here; the caller then answers
		      // with 401.
		      if (st == null) {
		    	  Log2.recordMetric(null, "TOKEN_VALIDATION_RESULT_NULL", Log2.MetricUnit.Kind.COUNTER, 1.0);
		    	  Log2.error(TAG, "checkToken returned null result. Responding back with " +
		    	      "UNAUTHORIZED failure.", null);
	          throw new ProtocolException("checkToken returns null result");
	        }
            // Every non-success result throws. Only the five listed results write a reply here,
            // 401 or 505 for an unknown device; for any other result the caller sends 401.
            if (!Authorization.AuthResult.SUCCESS.equals(st.result)) {
              if (Authorization.AuthResult.INVALID_AUTHORIZATION_RECORD.equals(st.result)) {
                Log2.error(TAG, "Request used invalid token. Responding back with " +
                    "UNAUTHORIZED failure.", null);
                reject = true;
              } else if (Authorization.AuthResult.NO_AUTHORIZATION_RECORD.equals(st.result)) {
                Log2.error(TAG, "Request expected local device to have a record, it did not." +
                    " Responding back with UNAUTHORIZED failure.", null);
                reject = true;
              } else if (Authorization.AuthResult.NOT_AUTHORIZED.equals(st.result)) {
                Log2.error(TAG, "Requesting device access level too low. Responding back with " +
                    "UNAUTHORIZED failure.", null);
                reject = true;
              } else if (Authorization.AuthResult.INVALID_NONCE.equals(st.result)) {
                Log2.error(TAG, "Requesting device has invalid nonce. Responding back with " +
                    "UNAUTHORIZED failure.", null);
                reject = true;
              } else if (Authorization.AuthResult.UNKNOWN_DEVICE.equals(st.result)) {
                Log2.error(TAG, "Requesting device is not known. Responding back with " +
                "HTTP_NO_CALLER_DEVICE failure.", null);
                reject = true;
                httpCode = HTTP_NO_CALLER_DEVICE;
              }
              // The metric name carries the result's ordinal, or "null".
              Log2.recordMetric(null, "TOKEN_VALIDATION_RESULT_" + 
                  (st.result == null ? "null" : st.result.ordinal()), Log2.MetricUnit.Kind.COUNTER, 1.0);
              if (reject) {
                responseCode = httpCode; 
                writeResponse();
              }
              throw new ProtocolException("Token invalid, error: "+
                      (st.result == null ? "null" : st.result.ordinal()));
            }
        // On success the session data becomes the auth token, and the status's requestId is
        // returned as the auth level.
        if (o != null) {
          this.authToken = o;
    	    }
        return st.requestId;
	    }
	    return 0;
    }

    /**
     * Header carrying the device type, written as the int from sourceDevice and parsed back with
     * Integer.parseInt on the server.
     */
    private static final String HEADER_DEV_TYPE = "x-amzn-dev-type";

    /**
     * Further reply codes: 401 for rejected validation, 500 and 506 only in
     * responseCodeToException.
     */
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_SERVER_INTERNAL_ERROR = 500;
    private static final int HTTP_NO_APPLICATION_CONNECTION = 506;
    
    /**
     * Reads the raw request header block through a RequestHeaderTransport over the delegate,
     * refusing a delegate that is itself one of these transports.
     */
    public String readConnectionHeaders() throws IoException {
    	final wn.e_2 rawTransport = delegate;
    	if (rawTransport instanceof WhisperLinkTransport) {
    		throw new UnsupportedTransportException("Must use base layer transport for reading and " +
    		  "writing connection headers");
    	}
    	final RequestHeaderTransport conn = 
    				new RequestHeaderTransport(rawTransport); 
    	return conn.readHeaders();
    }
    
    /**
     * Same as readConnectionHeaders, but for the server's reply block, which is read through a
     * ResponseHeaderTransport.
     */
    public String readResponseHeaders() throws IoException {
      final wn.e_2 rawTransport = delegate;
      if (rawTransport instanceof WhisperLinkTransport) {
        throw new UnsupportedTransportException("Must use base layer transport for reading and " +
          "writing response headers");
      }
      final ResponseHeaderTransport conn = 
              new ResponseHeaderTransport(rawTransport); 
      return conn.readHeaders();
    }

    //
    // Writes a HTTP response header.
    // returns true if write was successfully performed.
    //
    public synchronized boolean writeResponse() 
    	throws TransportException {
    	// Sends the status reply at most once; a client never sends one and gets true.
    	// Synchronized, so two callers cannot both send. Example output for a rejection: "HTTP/1.0
    	// 401 Fail" followed by a blank line.
    	boolean written = true;
        if (responsePending) {
          responsePending = false;
        } else {
        	return written;
        }
        if (client) {
            return written;
        }
        // A server that reaches its first write without choosing a status replies 200.
        if (responseCode == -1) {
            //assume our status is ok by default
            responseCode = HTTP_OK_CODE;
        }
        StringBuilder builder = new StringBuilder(256);
        builder.append(HTTP_VERSION).append(' ');
        builder.append(responseCode).append(' ');
        builder.append(responseCode == HTTP_OK_CODE ? "OK" : "Fail");
        builder.append('\r').append('\n');
        // Extra headers are written in HashMap order, without appendHeader's CR LF check.
        if (responseHeaders != null && (responseHeaders.size() != 0)) {
            for (Iterator it = responseHeaders.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry)it.next();
                builder.append((String) entry.getKey());
                builder.append(':').append((String) entry.getValue());
                builder.append('\r').append('\n');
            }
        }
        builder.append('\r').append('\n');
        try {
            WhisperLinkUtil.wrapResponseHeaderTransport(delegate).writeHeaders(builder.toString());
            delegate.flush();
        } catch (TransportException e) {
            // For these two error codes the failure is tolerated: the method returns false and
            // marks the reply pending again, so a later call retries. Any other failure is
            // rethrown.
            if (e.a == 0 || e.a == 1) {
            	//Remote side hung up. 
            	Log2.debug(TAG, "Unable to write accept message back to client. " +
	          	  	  "This is a normal condition if client sent a one-way communication and " +
	          	  	  "dropped the connection.", null);
            	written = false;
            	responsePending = true;
            } else {
            	throw e;
            }
        } catch (IoException e) {
            throw new TransportException(e);
        }
        return written;
    }
    
    
}
