/*
 * Serves a device discovery interface by method name: each incoming call is matched on its name,
 * its arguments are read into a matching struct, one DeviceService2 method is invoked, and a
 * result struct is written back in a un.h_2 that carries the same name and the request's sequence
 * msg.c. Every branch keeps one order: read the arguments, call inputProtocol.p, call the service,
 * then write the un.h_2, the result, and the H and a().c() calls. The service therefore runs only
 * after its arguments are read and before anything is written for that call. Unknown names and
 * caught un.j_2 exceptions get error replies instead of results. The a method is the entry point
 * and hands off to dispatch.
 */
package app.device.service;

public final class DiscoveryProcessor<I extends DeviceService2> implements tn.h_2 {
  /**
   * Target of every branch; the constructor stores it and dispatch reads it on each call, so
   * replacing it redirects later calls.
   */
  public DeviceService2 service;

  public DiscoveryProcessor(DeviceService2 service) {
    this.service = service;
  }

  /**
   * Returns true after a normal reply or an unknown-method reply, and false only after an un.j_2
   * is caught; other exception types are not caught here. The third parameter is never read,
   * because the header comes from inputProtocol.
   */
  public final boolean dispatch(un.i_2 inputProtocol, un.i_2 outputProtocol, un.h_2 message) throws org.apache.thrift.TException {
    // msg.a selects the branch, and msg.c, the caller's sequence, is echoed in whichever reply is
    // written.
    un.h_2 msg = inputProtocol.o();

    try {
      if (msg.a.equals("registerService")) {
        DeviceDescription args = new DeviceDescription();
        args.read(inputProtocol);
        // Every branch calls inputProtocol.p only after its struct's read returns and before the
        // service call; the catch makes the same call before writing its error.
        inputProtocol.p();

        RegisterServiceResult result = new RegisterServiceResult();
        // The description and internalTransportsSupported fields read into DeviceDescription go to
        // createService, and its return value becomes result.success.
        result.success = this.service.createService(args.description, args.internalTransportsSupported);
        // Kind 2 is used by every normal branch and kind 3 only by the error paths; because msg.c
        // is echoed, a request sent with sequence 9 is answered with sequence 9.
        outputProtocol.G(new un.h_2("registerService", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("deregisterService")) {
        DescriptionWrapper args = new DescriptionWrapper();
        args.read(inputProtocol);
        inputProtocol.p();

        DeregisterServiceResult result = new DeregisterServiceResult();
        // Nothing is stored in DeregisterServiceResult; the reply only shows that removeService
        // returned.
        this.service.removeService(args.description);
        outputProtocol.G(new un.h_2("deregisterService", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("registerCallback")) {
        TransportConfig args = new TransportConfig();
        args.read(inputProtocol);
        inputProtocol.p();

        RegisterCallbackResult result = new RegisterCallbackResult();
        result.success = this.service.connectDevice(args.cbIdPrefix, args.internalTransport, args.accessLevel, args.version, args.security);
        outputProtocol.G(new un.h_2("registerCallback", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("deregisterCallback")) {
        DeregisterCallbackArgs args = new DeregisterCallbackArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        DeregisterCallbackResult result = new DeregisterCallbackResult();
        // The listener read from DeregisterCallbackArgs is handed to registerListener, and no
        // value is stored in the result before it is written.
        this.service.registerListener(args.listener);
        outputProtocol.G(new un.h_2("deregisterCallback", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getLocalRegisteredServices")) {
        EmptyArgs args = new EmptyArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
        // EmptyArgs is still read, which keeps the same read-then-p order as every other branch;
        // the list from getAllServices goes into result.services.
        result.services = this.service.getAllServices();
        outputProtocol.G(new un.h_2("getLocalRegisteredServices", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("search")) {
        ExplorerFilterArgs args = new ExplorerFilterArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        SearchResult result = new SearchResult();
        // search passes the sd and explorerIds fields to modifyService and stores nothing in
        // SearchResult.
        this.service.modifyService(args.sd, args.explorerIds);
        outputProtocol.G(new un.h_2("search", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("searchAll")) {
        SearchArgs args = new SearchArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        SearchAllResult result = new SearchAllResult();
        // searchAll adds accountOnly as a third argument to setServiceAttributes.
        this.service.setServiceAttributes(args.sd, args.explorerIds, args.accountOnly);
        outputProtocol.G(new un.h_2("searchAll", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("cancelSearch")) {
        ExplorerIdList args = new ExplorerIdList();
        args.read(inputProtocol);
        inputProtocol.p();

        CancelSearchResult result = new CancelSearchResult();
        // cancelSearch forwards only the explorerIds list, with no search descriptor.
        this.service.setExplorerIds(args.explorerIds);
        outputProtocol.G(new un.h_2("cancelSearch", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("addRegistrarListener")) {
        AddRegistrarListenerArgs args = new AddRegistrarListenerArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        AddRegistrarListenerResult result = new AddRegistrarListenerResult();
        // The DeviceCallback built by AddRegistrarListenerArgs.read reaches setStatus; if no
        // matching field arrived, null is passed.
        this.service.setStatus(args.listener);
        outputProtocol.G(new un.h_2("addRegistrarListener", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("removeRegistrarListener")) {
        ListenerArgs args = new ListenerArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        RemoveRegistrarListenerResult result = new RemoveRegistrarListenerResult();
        // removeRegistrarListener forwards the listener field of ListenerArgs to removeEntry.
        this.service.removeEntry(args.listener);
        outputProtocol.G(new un.h_2("removeRegistrarListener", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getKnownDevices")) {
        FilterArgs args = new FilterArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        GetKnownDevicesResult result = new GetKnownDevicesResult();
        // findDevices receives the filter, and its return value becomes result.success.
        result.success = this.service.findDevices(args.filter);
        outputProtocol.G(new un.h_2("getKnownDevices", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("verifyConnectivity")) {
        DeviceListResult args = new DeviceListResult();
        args.read(inputProtocol);
        inputProtocol.p();

        VerifyConnectivityResult result = new VerifyConnectivityResult();
        // The devices field read into DeviceListResult is passed to setDevices, and no value is
        // returned.
        this.service.setDevices(args.devices);
        outputProtocol.G(new un.h_2("verifyConnectivity", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getFilteredServices")) {
        GetFilteredServicesArgs args = new GetFilteredServicesArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        GetFilteredServicesResult result = new GetFilteredServicesResult();
        // The filter is read through GetFilteredServicesArgs, and the return value of getServices
        // fills result.services.
        result.services = this.service.getServices(args.filter);
        outputProtocol.G(new un.h_2("getFilteredServices", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getAllServices")) {
        EmptyStruct args = new EmptyStruct();
        args.read(inputProtocol);
        inputProtocol.p();

        GetAllServicesResult result = new GetAllServicesResult();
        // The getAllServices call is answered with the value of getAllConnections, stored in
        // result.services.
        result.services = this.service.getAllConnections();
        outputProtocol.G(new un.h_2("getAllServices", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getServicesByDevice")) {
        GetServicesByDeviceArgs args = new GetServicesByDeviceArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        GetServicesByDeviceResult result = new GetServicesByDeviceResult();
        result.success = this.service.getServicesForDevice(args.device);
        outputProtocol.G(new un.h_2("getServicesByDevice", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getDevice")) {
        DeviceUuid args = new DeviceUuid();
        args.read(inputProtocol);
        inputProtocol.p();

        GetDeviceResult result = new GetDeviceResult();
        // The device is looked up by the uuid field, and the result is stored in result.success.
        result.success = this.service.getDevice(args.uuid);
        outputProtocol.G(new un.h_2("getDevice", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getDevicesAndAllExplorerRoutes")) {
        EmptyStruct2 args = new EmptyStruct2();
        args.read(inputProtocol);
        inputProtocol.p();

        GetDevicesAndAllExplorerRoutesResult result = new GetDevicesAndAllExplorerRoutesResult();
        // getConnections fills devicesAndRoutes; GetDevicesAndAllExplorerRoutesResult.write omits
        // the field entirely when this is null.
        result.devicesAndRoutes = this.service.getConnections();
        outputProtocol.G(new un.h_2("getDevicesAndAllExplorerRoutes", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getConnectionInfo")) {
        UuidRequest args = new UuidRequest();
        args.read(inputProtocol);
        inputProtocol.p();

        ConnectionInfoResult result = new ConnectionInfoResult();
        // getConnectionInfo and getConnectionInfo2 both take a uuid but reach different service
        // methods: getConnectionInfoById here, and getConnectionInfo in the next branch.
        result.success = this.service.getConnectionInfoById(args.uuid);
        outputProtocol.G(new un.h_2("getConnectionInfo", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getConnectionInfo2")) {
        UuidArgs args = new UuidArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        GetConnectionInfo2Result result = new GetConnectionInfo2Result();
        result.success = this.service.getConnectionInfo(args.uuid);
        outputProtocol.G(new un.h_2("getConnectionInfo2", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("clearDiscoveredCache")) {
        EmptyResult3 args = new EmptyResult3();
        args.read(inputProtocol);
        inputProtocol.p();

        ClearDiscoveredCacheResult result = new ClearDiscoveredCacheResult();
        // clearDiscoveredCache passes no arguments and invokes verifyConnectivity.
        this.service.verifyConnectivity();
        outputProtocol.G(new un.h_2("clearDiscoveredCache", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getAvailableExplorers")) {
        GetDeviceServicesArgs args = new GetDeviceServicesArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        GetAvailableExplorersResult result = new GetAvailableExplorersResult();
        // The list from listDeviceIds is stored as result.explorers.
        result.explorers = this.service.listDeviceIds();
        outputProtocol.G(new un.h_2("getAvailableExplorers", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("setDiscoverable")) {
        DiscoveryConfig args = new DiscoveryConfig();
        args.read(inputProtocol);
        inputProtocol.p();

        SetDiscoverableResult result = new SetDiscoverableResult();
        // The flag, the timeout and the explorer ids are passed in that order.
        this.service.setDiscoverable(args.isDiscoverable, args.timeout, args.explorerIds);
        outputProtocol.G(new un.h_2("setDiscoverable", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("registerDataExporter")) {
        DataExporterInfo args = new DataExporterInfo();
        args.read(inputProtocol);
        inputProtocol.p();

        RegisterDataExporterResult result = new RegisterDataExporterResult();
        // registerDataExporter hands the exporter and its supported services to updateService.
        this.service.updateService(args.dataExporter, args.supportedServices);
        outputProtocol.G(new un.h_2("registerDataExporter", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("deregisterDataExporter")) {
        DataExporterRequest args = new DataExporterRequest();
        args.read(inputProtocol);
        inputProtocol.p();

        DeregisterExporterResult result = new DeregisterExporterResult();
        // deregisterDataExporter passes only the exporter, to addService.
        this.service.addService(args.dataExporter);
        outputProtocol.G(new un.h_2("deregisterDataExporter", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("whisperlinkConsumerInit")) {
        DeviceIdentifier args = new DeviceIdentifier();
        args.read(inputProtocol);
        inputProtocol.p();

        WhisperlinkConsumerInitResult result = new WhisperlinkConsumerInitResult();
        // The identifier is given to disconnect; WhisperlinkConsumerInitResult carries no fields.
        this.service.disconnect(args.identifier);
        outputProtocol.G(new un.h_2("whisperlinkConsumerInit", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else if (msg.a.equals("getAppId")) {
        SidArgs args = new SidArgs();
        args.read(inputProtocol);
        inputProtocol.p();

        AppIdResult result = new AppIdResult();
        // The value that lookupDeviceUuid returns for the sid field is stored as result.appId.
        result.appId = this.service.lookupDeviceUuid(args.sid);
        outputProtocol.G(new un.h_2("getAppId", (byte)2, msg.c));
        result.write(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      } else {
        // unknown method: skip its arguments and reply with an exception
        un.l_2.a(inputProtocol, (byte)12);
        inputProtocol.p();
        // Uses error code 1 with the name quoted: a call named foo sent with sequence 5 gets a
        // kind-3 reply named foo with sequence 5 and the text Invalid method name: 'foo'.
        tn.c_2 x = new tn.c_2(1, "Invalid method name: '" + msg.a + "'");
        outputProtocol.G(new un.h_2(msg.a, (byte)3, msg.c));
        x.b(outputProtocol);
        outputProtocol.H();
        outputProtocol.a().c();
        return true;
      }
    } catch (un.j_2 e) {
      inputProtocol.p();
      // Uses code 7 with the exception's message; this is the only path that returns false.
      tn.c_2 x = new tn.c_2(7, e.getMessage());
      outputProtocol.G(new un.h_2(msg.a, (byte)3, msg.c));
      x.b(outputProtocol);
      outputProtocol.H();
      outputProtocol.a().c();
      return false;
    }
  }

  @Override
  public final boolean a(un.i_2 inputProtocol, un.i_2 outputProtocol) throws org.apache.thrift.TException {
    // Entry point declared by tn.h_2; dispatch never reads its third parameter and takes the
    // header from inputProtocol, so null is passed.
    return dispatch(inputProtocol, outputProtocol, null);
  }
}
