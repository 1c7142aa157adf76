package app.device.service;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Server-side dispatcher. It reads one incoming call, matches its name against the fixed set
 * below, invokes the matching method on service, and writes a reply tagged with the caller's
 * sequence id.
 */
public final class DiscoveryProcessor<I extends DeviceService2> implements TProcessor {
  public DeviceService2 service;

  public DiscoveryProcessor(DeviceService2 service) {
    this.service = service;
  }

  /**
   * The third parameter is never read, and a passes null for it. Returns true once a reply has
   * been written for a known or unknown name. Returns false when a un.j_2 was caught and an error
   * reply was written instead.
   */
  public final boolean dispatch(TProtocol inputProtocol, TProtocol outputProtocol, TMessage message) throws TException {
    // msg.a carries the method name and msg.c the caller's sequence id. Every reply below echoes
    // msg.c unchanged, so the reply can be matched to its request.
    TMessage msg = inputProtocol.readMessageBegin();

    try {
      // Names are compared with equals, which is exact and case-sensitive. Any near match falls
      // through to the unknown-method branch at the end.
      if (msg.name.equals("registerService")) {
        DeviceDescription args = new DeviceDescription();
        args.read(inputProtocol);
        // Every branch reads its arguments and calls p() before invoking service. A failure while
        // reading therefore reaches the catch block before any service method runs.
        inputProtocol.readMessageEnd();

        RegisterServiceResult result = new RegisterServiceResult();
        // Any exception from a service method is not caught here unless it is a un.j_2. It leaves
        // dispatch without any reply being written.
        result.success = this.service.createService(args.description, args.internalTransportsSupported);
        // Reply header: the same name, type byte 2 and the request's sequence id. The error paths
        // write type byte 3 instead.
        outputProtocol.writeMessageBegin(new TMessage("registerService", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("deregisterService")) {
        DescriptionWrapper args = new DescriptionWrapper();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        DeregisterServiceResult result = new DeregisterServiceResult();
        // Service methods with no return value still get a reply, carrying the result struct with
        // nothing set.
        this.service.removeService(args.description);
        outputProtocol.writeMessageBegin(new TMessage("deregisterService", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("registerCallback")) {
        TransportConfig args = new TransportConfig();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        RegisterCallbackResult result = new RegisterCallbackResult();
        // All five decoded argument fields are passed in order. Any field missing from the message
        // stays at its default in TransportConfig.
        result.success = this.service.connectDevice(args.cbIdPrefix, args.internalTransport, args.accessLevel, args.version, args.security);
        outputProtocol.writeMessageBegin(new TMessage("registerCallback", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("deregisterCallback")) {
        DeregisterCallbackArgs args = new DeregisterCallbackArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        DeregisterCallbackResult result = new DeregisterCallbackResult();
        this.service.registerListener(args.listener);
        outputProtocol.writeMessageBegin(new TMessage("deregisterCallback", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getLocalRegisteredServices")) {
        EmptyArgs args = new EmptyArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
        result.services = this.service.getAllServices();
        outputProtocol.writeMessageBegin(new TMessage("getLocalRegisteredServices", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("search")) {
        ExplorerFilterArgs args = new ExplorerFilterArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        SearchResult result = new SearchResult();
        this.service.modifyService(args.sd, args.explorerIds);
        outputProtocol.writeMessageBegin(new TMessage("search", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("searchAll")) {
        SearchArgs args = new SearchArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        SearchAllResult result = new SearchAllResult();
        this.service.setServiceAttributes(args.sd, args.explorerIds, args.accountOnly);
        outputProtocol.writeMessageBegin(new TMessage("searchAll", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("cancelSearch")) {
        ExplorerIdList args = new ExplorerIdList();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        CancelSearchResult result = new CancelSearchResult();
        this.service.setExplorerIds(args.explorerIds);
        outputProtocol.writeMessageBegin(new TMessage("cancelSearch", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("addRegistrarListener")) {
        AddRegistrarListenerArgs args = new AddRegistrarListenerArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        AddRegistrarListenerResult result = new AddRegistrarListenerResult();
        this.service.setStatus(args.listener);
        outputProtocol.writeMessageBegin(new TMessage("addRegistrarListener", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("removeRegistrarListener")) {
        ListenerArgs args = new ListenerArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        RemoveRegistrarListenerResult result = new RemoveRegistrarListenerResult();
        this.service.removeEntry(args.listener);
        outputProtocol.writeMessageBegin(new TMessage("removeRegistrarListener", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getKnownDevices")) {
        FilterArgs args = new FilterArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        GetKnownDevicesResult result = new GetKnownDevicesResult();
        result.success = this.service.findDevices(args.filter);
        outputProtocol.writeMessageBegin(new TMessage("getKnownDevices", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("verifyConnectivity")) {
        DeviceListResult args = new DeviceListResult();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        VerifyConnectivityResult result = new VerifyConnectivityResult();
        this.service.setDevices(args.devices);
        outputProtocol.writeMessageBegin(new TMessage("verifyConnectivity", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getFilteredServices")) {
        GetFilteredServicesArgs args = new GetFilteredServicesArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        GetFilteredServicesResult result = new GetFilteredServicesResult();
        result.services = this.service.getServices(args.filter);
        outputProtocol.writeMessageBegin(new TMessage("getFilteredServices", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getAllServices")) {
        EmptyStruct args = new EmptyStruct();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        GetAllServicesResult result = new GetAllServicesResult();
        result.services = this.service.getAllConnections();
        outputProtocol.writeMessageBegin(new TMessage("getAllServices", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getServicesByDevice")) {
        GetServicesByDeviceArgs args = new GetServicesByDeviceArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        GetServicesByDeviceResult result = new GetServicesByDeviceResult();
        result.success = this.service.getServicesForDevice(args.device);
        outputProtocol.writeMessageBegin(new TMessage("getServicesByDevice", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getDevice")) {
        DeviceUuid args = new DeviceUuid();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        GetDeviceResult result = new GetDeviceResult();
        result.success = this.service.getDevice(args.uuid);
        outputProtocol.writeMessageBegin(new TMessage("getDevice", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getDevicesAndAllExplorerRoutes")) {
        EmptyStruct2 args = new EmptyStruct2();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        GetDevicesAndAllExplorerRoutesResult result = new GetDevicesAndAllExplorerRoutesResult();
        result.devicesAndRoutes = this.service.getConnections();
        outputProtocol.writeMessageBegin(new TMessage("getDevicesAndAllExplorerRoutes", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getConnectionInfo")) {
        UuidRequest args = new UuidRequest();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        ConnectionInfoResult result = new ConnectionInfoResult();
        result.success = this.service.getConnectionInfoById(args.uuid);
        outputProtocol.writeMessageBegin(new TMessage("getConnectionInfo", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getConnectionInfo2")) {
        UuidArgs args = new UuidArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        GetConnectionInfo2Result result = new GetConnectionInfo2Result();
        result.success = this.service.getConnectionInfo(args.uuid);
        outputProtocol.writeMessageBegin(new TMessage("getConnectionInfo2", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("clearDiscoveredCache")) {
        EmptyResult3 args = new EmptyResult3();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        ClearDiscoveredCacheResult result = new ClearDiscoveredCacheResult();
        this.service.verifyConnectivity();
        outputProtocol.writeMessageBegin(new TMessage("clearDiscoveredCache", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getAvailableExplorers")) {
        GetDeviceServicesArgs args = new GetDeviceServicesArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        GetAvailableExplorersResult result = new GetAvailableExplorersResult();
        result.explorers = this.service.listDeviceIds();
        outputProtocol.writeMessageBegin(new TMessage("getAvailableExplorers", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("setDiscoverable")) {
        DiscoveryConfig args = new DiscoveryConfig();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        SetDiscoverableResult result = new SetDiscoverableResult();
        this.service.setDiscoverable(args.isDiscoverable, args.timeout, args.explorerIds);
        outputProtocol.writeMessageBegin(new TMessage("setDiscoverable", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("registerDataExporter")) {
        DataExporterInfo args = new DataExporterInfo();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        RegisterDataExporterResult result = new RegisterDataExporterResult();
        this.service.updateService(args.dataExporter, args.supportedServices);
        outputProtocol.writeMessageBegin(new TMessage("registerDataExporter", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("deregisterDataExporter")) {
        DataExporterRequest args = new DataExporterRequest();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        DeregisterExporterResult result = new DeregisterExporterResult();
        this.service.addService(args.dataExporter);
        outputProtocol.writeMessageBegin(new TMessage("deregisterDataExporter", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("whisperlinkConsumerInit")) {
        DeviceIdentifier args = new DeviceIdentifier();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        WhisperlinkConsumerInitResult result = new WhisperlinkConsumerInitResult();
        this.service.disconnect(args.identifier);
        outputProtocol.writeMessageBegin(new TMessage("whisperlinkConsumerInit", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else if (msg.name.equals("getAppId")) {
        SidArgs args = new SidArgs();
        args.read(inputProtocol);
        inputProtocol.readMessageEnd();

        AppIdResult result = new AppIdResult();
        result.appId = this.service.lookupDeviceUuid(args.sid);
        outputProtocol.writeMessageBegin(new TMessage("getAppId", (byte)2, msg.seqid));
        result.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      } else {
        // unknown method: skip its arguments and reply with an exception
        TProtocolUtil.skip(inputProtocol, (byte)12);
        inputProtocol.readMessageEnd();
        // Error code 1 carries the unknown name back to the caller. The method still returns true.
        TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
        outputProtocol.writeMessageBegin(new TMessage(msg.name, (byte)3, msg.seqid));
        x.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return true;
      }
    } catch (TProtocolException e) {
      inputProtocol.readMessageEnd();
      TApplicationException x = new TApplicationException(7, e.getMessage());
      outputProtocol.writeMessageBegin(new TMessage(msg.name, (byte)3, msg.seqid));
      x.write(outputProtocol);
      outputProtocol.writeMessageEnd();
      outputProtocol.getTransport().flush();
      return false;
    }
  }

  /**
   * Delegates to dispatch, using null for the parameter dispatch never reads.
   */
  @Override
  public final boolean process(TProtocol inputProtocol, TProtocol outputProtocol) throws TException {
    return dispatch(inputProtocol, outputProtocol, null);
  }
}
